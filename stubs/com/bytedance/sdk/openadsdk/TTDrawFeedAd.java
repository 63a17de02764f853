// Stand-in for the CSJ (Pangle) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(String codeId) {
        super(codeId);
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    /**
     * Ignored here, unlike the SDK.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
