/*
 * Links four URL handlers once, in the static initializer, in a fixed order: base, dialog scheme,
 * third, web jump. check hands each URL to the head of that chain.
 */
package unnamed;

import android.content.Context;

class HandlerChain {
    private static UrlHandler head = new BaseChainHandler();

    static {
        UrlHandler head2 = new DialogSchemeHandler();
        head.setNext(head2);
        UrlHandler head3 = new ThirdChainHandler();
        head2.setNext(head3);
        head3.setNext(new WebJumpHandler());
    }

    public static boolean check(Context context, String url) {
        return head.handle(context, url);
    }
}
