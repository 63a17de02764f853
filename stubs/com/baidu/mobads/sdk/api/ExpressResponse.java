// Stand-in for the Baidu (mobads) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A filled express (SDK-rendered) feed ad: exposed once its view is on screen, clicks on the view are reported. */
public class ExpressResponse extends StubAd {

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    /** Style of a big-picture express ad. */
    private static final int STYLE_BIG_PICTURE = 33;

    private final FrameLayout view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context, String codeId) {
        super(codeId);
        view = new FrameLayout(context);
        view.setOnClickListener(v -> listener.onAdClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        MAIN.post(() -> listener.onAdRenderSuccess(view, 320, 180));
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return STYLE_BIG_PICTURE;
    }

    public void bindInteractionActivity(Activity activity) {
    }
}
