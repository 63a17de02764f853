package unnamed;

import android.content.Context;

class HandlerChain {
    private static UrlHandler head = new FirstUrlHandler();

    static {
        UrlHandler head2 = new SecondUrlHandler();
        head.setNext(head2);
        UrlHandler head3 = new ThirdUrlHandler();
        head2.setNext(head3);
        head3.setNext(new LastUrlHandler());
    }

    public static boolean check(Context context, String url) {
        return head.handle(context, url);
    }
}
