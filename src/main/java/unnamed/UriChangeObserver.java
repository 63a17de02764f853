package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver
{

    interface UriChangeListener {
        void onUriChange(boolean selfChange, Uri uri);
    }
    private UriChangeListener listener;

    public void setListener(UriChangeListener listener){
        this.listener = listener;
    }

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    /**
     * Passes the change on to the listener when a listener is set and the Uri is known.
     *
     * @param selfChange  True if this is a self-change notification.
     * @param uri         The Uri of the changed content, or null if unknown.
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange,uri);
        if(listener != null && uri != null) {
            listener.onUriChange(selfChange, uri);
        }
    }

}
