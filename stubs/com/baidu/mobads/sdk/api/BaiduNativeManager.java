// Stand-in for the Baidu (mobads) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final Context context;
    private final String codeId;

    public BaiduNativeManager(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (StubAd.noCodeId(codeId)) {
            StubAd.MAIN.post(() -> listener.onNoAd(StubAd.ERROR_NO_CODE_ID, StubAd.NO_CODE_ID));
            return;
        }
        NativeResponse ad = new XAdNativeResponse(codeId, listener);
        StubAd.MAIN.post(() -> listener.onNativeLoad(Collections.singletonList(ad)));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        if (StubAd.noCodeId(codeId)) {
            StubAd.MAIN.post(() -> listener.onNoAd(StubAd.ERROR_NO_CODE_ID, StubAd.NO_CODE_ID));
            return;
        }
        ExpressResponse ad = new ExpressResponse(context, codeId);
        StubAd.MAIN.post(() -> listener.onNativeLoad(Collections.singletonList(ad)));
    }
}
