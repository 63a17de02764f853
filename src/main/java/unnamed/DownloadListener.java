package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;

/**
 * 穿山甲下载类广告的下载进度，记入该广告源的日志
 */
public class DownloadListener implements TTAppDownloadListener {
    private final String tag;

    public DownloadListener(AdLoader adLoader) {
        // The tag carries the loader's class name, so download logs show which loader started it.
        // Example: "Download.CsjSplashAdLoader".
        tag = "Download." + adLoader.getClass().getSimpleName();
    }

    @Override
    public void onIdle() {
        LogUtils.logd(tag, "idle");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is logged as bytes done over total bytes.
        LogUtils.logd(tag, "downloading " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.logd(tag, "paused " + appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.logd(tag, "failed " + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.logd(tag, "finished " + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.logd(tag, "installed " + appName);
    }
}
