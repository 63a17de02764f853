// Stand-in for the CSJ (Pangle) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The token the media sends to the bidding server: it names the code id and the ad type asked for. */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        if (adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
            return null;
        }
        return adSlot.getCodeId() + ":" + adType + ":" + isExpress;
    }
}
