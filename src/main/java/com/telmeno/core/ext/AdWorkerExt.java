package com.telmeno.core.ext;

import android.app.Activity;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.ReportDispatcher;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.baiducore.BaiduLoaderFactory;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaishouSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.KuaishouLoaderFactory;
import unnamed.CsjLoaderFactory;
import unnamed.AdSourceBase;
import unnamed.GdtLoaderFactory;

/**
 * 一个广告位的广告：取广告位配置，按配置的广告源并行加载，留下价格最高的一个展示，并把它的回调转给调用方
 */
public class AdWorkerExt implements AdConfigManager.PositionConfigCallback {
    private static final String TAG = "AdWorkerExt";

    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final IAdListener listener;

    private PositionConfigBean config;
    private final List<AdLoader> loaders = new ArrayList<>();
    private final List<AdLoader> loadedLoaders = new ArrayList<>();
    private final Set<AdLoader> finishedLoaders = new HashSet<>();
    private String lastFailMessage;
    private AdLoader winner;
    private boolean shown;
    private boolean destroyed;

    public AdWorkerExt(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        // A reload first drops the previous round's loaders and winner, so an unshown ad is lost.
        releaseLoaders();
        AdConfigManager.getInstance().requestPositionConfig(activity, request.getSceneAdIdInt(), this);
    }

    @Override
    public void onConfigLoaded(PositionConfigBean config) {
        if (destroyed) {
            return;
        }
        this.config = config;
        // Released again in case a config arrives twice or after a second load.
        releaseLoaders();
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            AdSourceBase source = AdSourceManager.getInstance().getSource(item.getAdPlatform());
            LoaderListener loaderListener = new LoaderListener();
            // A loader that no factory can build is left out of the round.
            AdLoader loader = createLoader(source, item, loaderListener);
            if (loader != null) {
                // The listener learns its loader only here. Events that arrive earlier are
                // ignored, because loaders never holds null.
                loaderListener.loader = loader;
                loaders.add(loader);
            }
        }
        // With no loaders, nothing would ever finish the round, so it fails at once.
        if (loaders.isEmpty()) {
            notifyFailed("no ad source can load position " + request.getSceneAdIdInt());
            return;
        }
        // Iterates a copy, because a loader that reports at once can reach the caller, and a
        // reload there clears loaders.
        for (AdLoader loader : new ArrayList<>(loaders)) {
            loader.load();
        }
    }

    @Override
    public void onConfigFailed(String message) {
        notifyFailed(message);
    }

    private AdLoader createLoader(AdSourceBase source, PositionConfigBean.PositionConfigItem item, IAdListener loaderListener) {
        if (source instanceof GDTSource) {
            // The source's class picks the factory. Any other source, a null one included, goes to
            // CsjLoaderFactory.
            return GdtLoaderFactory.createLoader(activity, source, item, loaderListener, params, request.getSceneAdIdInt());
        }
        if (source instanceof BaiduSource) {
            return BaiduLoaderFactory.create(activity, source, item, loaderListener, params, request.getSceneAdIdInt());
        }
        if (source instanceof KuaishouSource) {
            return KuaishouLoaderFactory.createAdLoader(activity, source, item, loaderListener, params, request.getSceneAdIdInt());
        }
        return CsjLoaderFactory.create(activity, source, item, loaderListener, params, request.getSceneAdIdInt());
    }

    private void onLoaderFinished() {
        // The round ends only when every loader has loaded or failed. One that never reports keeps
        // the round open.
        if (finishedLoaders.size() < loaders.size() || destroyed) {
            return;
        }
        AdLoader best = null;
        AdLoader second = null;
        // Keeps the top two by ecpm, and on a tie the earlier loader stays best. Example: 30, 50,
        // 40 gives best 50 and second 40.
        for (AdLoader loader : loadedLoaders) {
            if (best == null || loader.getEcpm() > best.getEcpm()) {
                second = best;
                best = loader;
            } else if (second == null || loader.getEcpm() > second.getEcpm()) {
                second = loader;
            }
        }
        // No loader loaded, so the last failure message received is reported.
        if (best == null) {
            notifyFailed(lastFailMessage);
            return;
        }
        for (AdLoader loader : loadedLoaders) {
            // Every bidding loader, the winner included, is told the top two before the losers are
            // destroyed.
            if (loader.isBiddingSupported()) {
                loader.handleBidResult(best, second);
            }
            if (loader != best) {
                loader.destroy();
            }
        }
        winner = best;
        // A new winner counts as unshown until show marks it.
        shown = false;
        LogUtils.logi(TAG, "winner " + winner.getSource().getSourceType() + " ecpm " + winner.getEcpm());
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyFailed(String message) {
        if (!destroyed && listener != null) {
            listener.onAdFailed(message);
        }
    }

    public void show(Activity activity) {
        // Does nothing before a winner exists or after destroy. A second call shows the same
        // winner again.
        if (winner != null && !destroyed) {
            // isReady turns false from here, even if the show itself fails.
            shown = true;
            winner.show(activity);
        }
    }

    public boolean isReady() {
        return winner != null && !shown && !destroyed;
    }

    /**
     * 关闭已展示的广告
     */
    public void close() {
        // destroyed is not set here, so load can fill the worker again.
        if (winner != null) {
            winner.destroy();
            winner = null;
        }
        if (params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().removeAllViews();
        }
    }

    public void destroy() {
        // Set first, so results arriving later are neither counted nor passed to the caller.
        destroyed = true;
        releaseLoaders();
    }

    private void releaseLoaders() {
        // The winner is one of loaders, so it is destroyed here too.
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
        loaders.clear();
        loadedLoaders.clear();
        finishedLoaders.clear();
        winner = null;
    }

    public AdInfo getAdInfo() {
        if (winner == null) {
            return null;
        }
        AdInfo info = winner.toAdInfo();
        // config is set by now, because a winner exists only after onConfigLoaded.
        info.setStgId(config.getStgId());
        return info;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    /**
     * 一个广告源的回调：加载结果计入本轮竞价，其余事件只转发胜出者的
     */
    private class LoaderListener implements IExtendedAdListener {
        private AdLoader loader;

        private boolean isWinner() {
            // Only the current winner's events reach the caller. Losers and loaders from an
            // earlier round are dropped.
            return loader != null && loader == winner && listener != null;
        }

        @Override
        public void onAdLoaded() {
            // Each loader counts once. add fails for a repeated report, and a released loader is
            // no longer in loaders.
            if (loaders.contains(loader) && finishedLoaders.add(loader)) {
                loadedLoaders.add(loader);
                onLoaderFinished();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (loaders.contains(loader) && finishedLoaders.add(loader)) {
                // Only the latest failure is kept, for the round's failure report.
                lastFailMessage = msg;
                onLoaderFinished();
            }
        }

        @Override
        public void onAdClicked() {
            if (isWinner()) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (isWinner()) {
                // The show is reported for the winning loader before the caller hears of it.
                ReportDispatcher.getInstance().dispatch(loader);
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (isWinner()) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (isWinner()) {
                // A caller without the extended listener gets the plain show failure, without
                // errorInfo.
                if (listener instanceof IExtendedAdListener) {
                    ((IExtendedAdListener) listener).onAdShowFailed(errorInfo);
                } else {
                    listener.onAdShowFailed();
                }
            }
        }

        @Override
        public void onAdClosed() {
            if (isWinner()) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            if (isWinner()) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onVideoFinish() {
            if (isWinner()) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (isWinner()) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (isWinner()) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            // Dropped for a caller that implements only IAdListener.
            if (isWinner() && listener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) listener).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
