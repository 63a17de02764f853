// Stand-in for the GDT (Tencent) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StubAd;
import com.qq.e.comm.StubAdView;
import com.qq.e.comm.pi.AdData;

/** A rendered ad: clicks on it are reported, and it counts as exposed once rendered. */
public class NativeExpressADView extends StubAdView {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context, posId);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        StubAd.MAIN.post(() -> listener.onRenderSuccess(this));
        StubAd.MAIN.post(() -> listener.onADExposure(this));
    }

    public AdData getBoundData() {
        return ad;
    }
}
