// Stand-in for the GDT (Tencent) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StubAd;

import java.util.Collections;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The last argument is the token the bidding server returned for this ad. */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        if (posId == null || posId.isEmpty()) {
            StubAd.MAIN.post(() -> listener.onNoAD(StubAd.NO_CODE_ID));
            return;
        }
        NativeUnifiedADData data = new NativeUnifiedADData(posId);
        StubAd.MAIN.post(() -> listener.onADLoaded(Collections.singletonList(data)));
    }
}
