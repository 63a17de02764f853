package unnamed;

import android.content.Context;

/**
 * 跳转协议处理链的一环：处理不了的启动串交给下一个
 */
public abstract class UrlHandler {
    private UrlHandler next;

    public void setNext(UrlHandler next) {
        this.next = next;
    }

    public boolean handle(Context context, String url) {
        // At the end of the chain the url is unhandled and false is returned. Subclasses call this
        // to pass the url on.
        return next != null && next.handle(context, url);
    }
}
