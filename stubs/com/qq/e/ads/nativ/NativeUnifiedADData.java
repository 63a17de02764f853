// Stand-in for the GDT (Tencent) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StubAd;
import com.qq.e.comm.constants.AdPatternType;

import java.util.Collections;
import java.util.List;

/** A self-rendered image ad: the media binds its views, clicks on them are reported, binding exposes it. */
public class NativeUnifiedADData extends StubAd {
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        super(posId);
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onADClicked());
        }
        MAIN.post(() -> listener.onADExposed());
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    public String getTitle() {
        return "Ad " + codeId;
    }

    public String getDesc() {
        return "Stand-in ad for code id " + codeId;
    }

    public String getButtonText() {
        return "Open";
    }

    /**
     * A fixed placeholder for every ad, where the SDK returns each ad's own URL.
     */
    public String getIconUrl() {
        return "http://localhost/icon.png";
    }

    public String getImgUrl() {
        return "http://localhost/image.png";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public boolean isAppAd() {
        return false;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void destroy() {
    }
}
