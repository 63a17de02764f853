package unnamed;

import android.app.Activity;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.thread.ThreadUtils;

/**
 * 优量汇的展示须在主线程进行
 */
public class GdtAdShowHandler implements AdLoader.AdShowHandler {
    private final AdLoader.AdShowHandler handler;

    public GdtAdShowHandler(AdLoader.AdShowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void show(Activity activity) {
        // The activity is captured so the wrapped show can run later on the UI thread.
        ThreadUtils.runInUIThread(() -> handler.show(activity), true);
    }
}
