// Stand-in for the GDT (Tencent) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.StubAd;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends StubAd {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        super(posId);
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    /** The last argument is the token the bidding server returned for this ad. */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        if (noCodeId()) {
            MAIN.post(() -> listener.onError(NO_CODE_ID));
            return;
        }
        MAIN.post(listener::onADLoad);
        MAIN.post(listener::onVideoCached);
    }

    public boolean hasShown() {
        return shown;
    }

    /** Plays the video through: shown, rewarded for the verification options' user, completed, then closed. */
    public void showAD() {
        shown = true;
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", options == null ? "" : options.getUserId() + ":" + options.getCustomData());
        MAIN.post(listener::onADShow);
        MAIN.post(listener::onADExpose);
        MAIN.post(() -> listener.onReward(reward));
        MAIN.post(listener::onVideoComplete);
        MAIN.post(listener::onADClose);
    }
}
