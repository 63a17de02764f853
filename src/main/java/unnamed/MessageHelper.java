package unnamed;

import android.widget.Toast;

import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * Shows the anti-addiction dialogs' messages as toasts.
 */
public class MessageHelper {
    private static final MessageHelper INSTANCE = new MessageHelper();

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Uses the context held by AdCoreContext, so no activity is needed. A Toast has to be shown
     * from a Looper thread.
     */
    public void showMessage(String message) {
        Toast.makeText(AdCoreContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
