package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.telmeno.core.AdStatisticsRecord;
import com.telmeno.core.AdStatisticsReporter;
import com.telmeno.core.InstallReportManager;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.UUID;

import unnamed.AdSourceBase;
import unnamed.AdViewHolder;
import unnamed.NativeAdRender;

/**
 * 一个广告源在一个广告位上的加载与展示：load() 请求（需要时先做服务端竞价），show() 展示，
 * 事件经 adListener 回传
 */
public abstract class AdLoader {

    protected final String logTag;
    protected final Context context;
    protected final AdSourceBase source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** 本方广告位id */
    protected String adPositionId;
    /** 广告平台的代码位id */
    protected String adCodeId;
    /** 5 为竞价广告源 */
    protected int bidType;
    protected int adType;
    /** 0 跟随系统，1 静音，2 有声 */
    protected int volumeMode;
    protected String sessionId;
    protected String primeRit;
    protected int adLoadSeq;
    protected final StatisticsAdBean adInfo = new StatisticsAdBean();
    protected AdViewHolder<?> adViewHolder;
    protected double ecpm;

    // 服务端竞价结果
    protected String adMarkup;
    protected Double bidEcpm;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected AdLoader winnerLoader;
    /** 胜出者价格（分），用于竞败通知 */
    protected int winnerPrice;
    /** 第二高价（分），用于竞胜通知 */
    protected int winNoticePrice;
    /** 竞败原因，用于竞败通知 */
    protected int lossReason;

    protected boolean destroyed;
    protected boolean loading;
    protected boolean loaded;
    protected boolean awaitingShow;
    protected boolean awaitingShowCallback;
    private String loadFailMessage;
    /**
     * Runs on the main looper, so failure callbacks reach the UI thread, and destroy() clears
     * whatever is still queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String adPositionId) {
        this.context = context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        // Every event passes through StatisticsListener first, so statistics are recorded before
        // the caller's listener sees it.
        this.adListener = new StatisticsListener(adListener);
        this.params = params;
        this.adPositionId = adPositionId;
        // Config values are copied once here; later changes to the item do not reach this loader.
        this.adCodeId = positionConfigItem.getAdId();
        this.bidType = positionConfigItem.getBidType();
        this.adType = positionConfigItem.getAdType();
        this.ecpm = positionConfigItem.getEcpm();
        this.primeRit = positionConfigItem.getPrimeRit();
        this.adLoadSeq = positionConfigItem.getAdLoadSeq();
        // A new random id per loader. It is also the media extra sent to the platform.
        this.sessionId = UUID.randomUUID().toString();
        this.logTag = "AdLoader." + getClass().getSimpleName();
    }

    /**
     * 开始加载；结果经 adListener 的 onAdLoaded 或 onAdFailed 回传
     */
    public void load() {
        // Ignores repeat calls while a load is running and after destroy.
        if (destroyed || loading) {
            return;
        }
        loading = true;
        // Clears any earlier reason so a new failure does not report a stale one.
        loadFailMessage = null;
        // The request is counted even when the source turns out not to be ready.
        AdStatisticsReporter.reportAdRequest(adInfo);
        if (!source.isReady()) {
            setLoadFailMessage("ad source not ready: " + source.getSourceType());
            markLoadFailed();
            return;
        }
        // requestBidding ends in loadAd, either directly or after a bid result.
        wrapLoadHandler(this::requestBidding).load();
    }

    /**
     * 服务端竞价入口，竞价完成（或无需竞价）后调用 loadAd()
     */
    protected void requestBidding() {
        loadAd();
    }

    /**
     * 向广告平台请求广告
     */
    protected abstract void loadAd();

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        // Both flags are set before the show URLs are reported and before the platform show runs.
        awaitingShow = true;
        awaitingShowCallback = true;
        reportShowUrls();
        wrapShowHandler(this::showAd).show(activity);
    }

    protected abstract void showAd(Activity activity);

    /**
     * 原生广告：用广告位参数给出的模板（没有则直接用容器）绑定广告数据
     */
    protected void showNativeAd() {
        // Without a holder, params or container there is nothing to bind, so it returns quietly.
        if (adViewHolder == null || params == null || params.getBannerContainer() == null) {
            return;
        }
        ViewGroup container = params.getBannerContainer();
        NativeAdRender render = null;
        if (params.getNativeAdHolderFactory() != null) {
            render = params.getNativeAdHolderFactory().createAdView(adType, context, container, this);
        }
        // Runs even when no factory gave a template, so a subclass can supply one starting from
        // null.
        render = decorateAd(render);
        if (render != null) {
            render.bind(adViewHolder);
            // Clears the container first so only this ad's view remains.
            container.removeAllViews();
            container.addView(render.getContentView());
        } else {
            // With no template, the container serves as both root and content for binding.
            adViewHolder.bindViews(container, container);
        }
    }

    /**
     * 发起加载的一步；广告平台可包装它（如其 SDK 要求的线程）
     */
    public interface AdLoadHandler {
        void load();
    }

    /**
     * 展示的一步；广告平台可包装它
     */
    public interface AdShowHandler {
        void show(Activity activity);
    }

    protected AdLoadHandler wrapLoadHandler(AdLoadHandler handler) {
        return handler;
    }

    protected AdShowHandler wrapShowHandler(AdShowHandler handler) {
        return handler;
    }

    protected NativeAdRender decorateAd(NativeAdRender render) {
        return render;
    }

    public void destroy() {
        // Drops a queued onAdFailed so no callback fires after destroy.
        destroyed = true;
        loading = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 加载失败：通知 onAdFailed（在主线程稍后执行，带上随后记录的失败原因）
     */
    protected void markLoadFailed() {
        loading = false;
        // The message is read when the post runs, so a reason set right after this call still
        // reaches onAdFailed.
        mainHandler.post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailed(loadFailMessage);
            }
        });
    }

    protected void setLoadFailMessage(String message) {
        loadFailMessage = message;
        LogUtils.logw(logTag, "load failed: " + message);
    }

    /**
     * 记录展示失败原因
     */
    protected void reportShowFailure(String message) {
        LogUtils.logw(logTag, "show failed: " + message);
    }

    /**
     * For example, code 40001 and "no fill" give "40001-no fill".
     */
    protected void setLoadFailMessage(int code, String message) {
        setLoadFailMessage(code + "-" + message);
    }

    /**
     * 广告平台返回的原始广告信息，用于统计
     */
    protected Object getAdRawData() throws Throwable {
        return null;
    }

    /**
     * 把广告的应用名、包名、标题等写入统计信息
     */
    protected void fillAdInfo() {
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    public boolean isBiddingSupported() {
        return false;
    }

    /**
     * 本广告源是否支持该广告类型
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * 是否为开屏广告
     */
    public boolean isSplashAd() {
        return false;
    }

    /**
     * 是否为插屏广告
     */
    public boolean isInterstitial() {
        return false;
    }

    /**
     * 信息流广告是否可由媒体自渲染
     */
    public boolean isNativeRenderable() {
        return false;
    }

    protected boolean isBiddingAd() {
        return bidType == 5;
    }

    /**
     * 是否走服务端竞价
     */
    protected boolean isServerBidding() {
        // Needs both a bidding source and a global bid mode of 1.
        return isBiddingAd() && AdConfigManager.getInstance().getBidMode() == 1;
    }

    /**
     * 服务端竞价成功：记下竞价结果与价格，再去加载竞得的广告
     */
    protected void onBiddingResult(String adMarkup, Double price, String winNoticeUrl, String lossNoticeUrl) {
        this.adMarkup = adMarkup;
        this.bidEcpm = price;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        // The price is set before applyPriceToAdm and loadAd so both see the bid price. price must
        // not be null, because it is unboxed here.
        setEcpm(price);
        applyPriceToAdm();
        loadAd();
    }

    protected void applyPriceToAdm() {
    }

    /**
     * 展示时上报的监测链接
     */
    protected void reportShowUrls() {
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    /**
     * 本轮竞价结束：胜出者收到竞胜通知，其余收到竞败通知
     */
    public final void handleBidResult(AdLoader winner, AdLoader second) {
        // Each loader gets exactly one of the two notices per round. winner must not be null,
        // because the loss path reads its ecpm.
        if (winner == this) {
            onBidWin(second);
        } else {
            onBidLoss(winner);
        }
    }

    protected void onBidWin(AdLoader second) {
        winnerLoader = this;
        // The price is in fen, truncated: a second-place ecpm of 8.567 gives 856. With no second
        // bidder it is 0.
        winNoticePrice = second == null ? 0 : (int) (second.getEcpm() * 100);
        sendWinNotice();
    }

    protected void onBidLoss(AdLoader winner) {
        winnerLoader = winner;
        // Same conversion: a winner ecpm of 8.5 gives 850.
        winnerPrice = (int) (winner.getEcpm() * 100);
        sendLossNotice();
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public AdSourceBase getSource() {
        return source;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public String getAdId() {
        return adCodeId;
    }

    public int getAdType() {
        return adType;
    }

    public int getBidType() {
        return bidType;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isSupportCache() {
        return true;
    }

    protected boolean isVideoAd() {
        return false;
    }

    protected boolean isFullScreenOnly() {
        return true;
    }

    /**
     * 是否是嵌在页面里的视图广告（如 banner）
     */
    public boolean isViewAd() {
        return false;
    }

    /**
     * 加载后可立即展示
     */
    public boolean canShowImmediately() {
        return false;
    }

    /**
     * 加载需要 Activity
     */
    protected boolean requiresActivity() {
        return false;
    }

    /**
     * 是否接收竞价结果通知
     */
    public boolean isNoticeEnabled() {
        return false;
    }

    /**
     * 是否有服务端奖励回调
     */
    protected boolean isRewardCallbackEnabled() {
        return false;
    }

    protected String getUserId() {
        return AdCoreContext.getDeviceId(context);
    }

    /**
     * 透传给广告平台、在服务端奖励回调中带回的数据
     */
    protected String getMediaExtra() {
        // The session id lets a server reward callback be matched to this load.
        return sessionId;
    }

    protected String getSourceName() {
        return source.getSourceType();
    }

    protected String getPositionName() {
        return adPositionId;
    }

    /**
     * 已加载广告的信息
     */
    public AdInfo toAdInfo() {
        // fillAdInfo runs first so the package name and description are current.
        fillAdInfo();
        AdInfo info = new AdInfo();
        info.setPositionId(adPositionId);
        info.setSourceType(getSourceName());
        // The source id is the position id here, not the platform code id.
        info.setSourceId(adPositionId);
        info.setAdCodeId(adCodeId);
        info.setAdPositionType(positionConfigItem.getAdPositionType());
        info.setEcpm(ecpm);
        info.setSessionId(sessionId);
        info.setAdAppPackageName(adInfo.getAdAppPackageName());
        info.setDescription(adInfo.getAdDesc());
        return info;
    }

    /**
     * 广告事件先按 adInfo 上报统计（点击的应用另交安装检查），再转给调用方的回调
     */
    private class StatisticsListener implements IExtendedAdListener {
        /**
         * Each statistic is sent before forwarding, so it is recorded even if the caller's
         * listener throws.
         */
        private final IAdListener listener;

        StatisticsListener(IAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded() {
            AdStatisticsReporter.reportAdLoadResult(adInfo, true, 200);
            listener.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            AdStatisticsReporter.reportAdLoadResult(adInfo, false, -1);
            listener.onAdFailed(msg);
        }

        @Override
        public void onAdClicked() {
            AdStatisticsReporter.reportAdClick(adInfo);
            // The record holds adInfo itself, so the install check sees later changes to it.
            InstallReportManager.getInstance().enqueue(new AdStatisticsRecord(adInfo));
            listener.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            // Fills the info before reporting so the impression carries the app details.
            fillAdInfo();
            AdStatisticsReporter.reportAdImpression(adInfo, null, 200, null);
            listener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            // This form carries no error info and is not reported; only the ErrorInfo form
            // reports.
            listener.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            AdStatisticsReporter.reportAdError(adInfo, errorInfo);
            // Plain IAdListener callers get the no-argument form, without the error details.
            if (listener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            AdStatisticsReporter.reportAdClose(adInfo);
            listener.onAdClosed();
        }

        @Override
        public void onRewardFinish() {
            AdStatisticsReporter.reportAdReward(adInfo);
            listener.onRewardFinish();
        }

        @Override
        public void onVideoFinish() {
            // Video finish, skip and stimulate events are forwarded without statistics.
            listener.onVideoFinish();
        }

        @Override
        public void onSkippedVideo() {
            listener.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            listener.onStimulateSuccess();
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            // Dropped for listeners that are not IExtendedAdListener.
            if (listener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) listener).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
