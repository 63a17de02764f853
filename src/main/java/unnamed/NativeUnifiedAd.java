package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAd extends AdViewHolder<NativeUnifiedADData> {

    private static final int padding = DimenUtils.dipToPx(15.0F);
    private final String sourceId;
    private final String appId;
    private final String placementId;
    private VideoOption videoOption;
    private MediaView mediaView;
    public NativeUnifiedAd(NativeUnifiedADData ad, String sourceId, String appId, String placementId, com.telmeno.core.adcore.core.IAdListener adListener) {
        this(ad, null, sourceId, appId, placementId, adListener);
    }

    public NativeUnifiedAd(NativeUnifiedADData ad,VideoOption videoOption, String sourceId, String appId, String placementId, com.telmeno.core.adcore.core.IAdListener adListener) {
        super(ad, adListener);
        this.sourceId = sourceId;
        this.appId = appId;
        this.placementId = placementId;
        this.videoOption = videoOption;
    }

    /**
     * 向上找父布局，最多找6层
     */
    private NativeAdContainer findAdContainer(ViewGroup view){
        int depth = 0;
        NativeAdContainer adContainer = null;
        ViewParent viewParent = view.getParent();
        for (; depth <= 5; depth++) {
            if (viewParent instanceof NativeAdContainer) {
                adContainer = (NativeAdContainer) viewParent;
                break;
            }
            if (viewParent == null) {
                break;
            }
            viewParent = viewParent.getParent();
        }
        return adContainer;
    }

    private static void performClickProxy(View view, View view1) {
        view.performClick();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            try {
                ad.destroy();
            } catch (Exception e) {
                //no op
            }
        }
    }

    @Override
    public int getAdTagRes() {
        return 0;
    }

    @Override
    protected void onBindView(@NonNull ViewGroup container, @NonNull  View childLayout){
        boolean matched =false;
        try {
            AdViewHolder.class.getDeclaredMethod(
                    StringDecoder.decode(""),
                    ViewGroup.class,
                    List.class);
            matched = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if(!matched){
            LogUtils.logw(null, StringDecoder.decode(""));
            ArrayList<View> list = new ArrayList<>();
            list.add(childLayout);
            onExposeViews(container, list);
        }
    }

    @Override
    protected void onExposeViews(@NonNull ViewGroup clickableContainer, @NonNull List<View> clickViews) {
        if (clickableContainer != null && clickViews != null && clickViews.size() > 0) {
            final Context context = clickableContainer.getContext();
            List<View> clickableViews = clickViews;
            NativeAdContainer adContainer = findAdContainer(clickableContainer);
            if (adContainer == null) {
                adContainer = new NativeAdContainer(context);
                clickableContainer.addView(adContainer, -1 , -1);
                View clickView = new View(context);
                clickableViews = new ArrayList<>();
                clickableViews.add(clickView);
                adContainer.addView(clickView, padding, padding);
                //为按钮增加真实点击事件
                clickViews.get(0).setOnClickListener(v -> NativeUnifiedAd.performClickProxy(clickView, v));
            }
            LogUtils.logi(null, StringDecoder.decode("") + clickViews.size());
            ad.bindAdToView(context, adContainer, null, clickableViews);
            ad.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADClicked() {
                    notifyClickOnUiThread();
                }

                @Override
                public void onADError(AdError adError) {
                    String error = adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();
                    StatisticsManager.getIns(com.telmeno.core.adcore.core.AdCoreContext.getContext()).doAdErrorStat(
                            1, sourceId, appId, placementId, error);
                }

                @Override
                public void onADExposed() {
                    notifyShowOnUiThread();
                }

                @Override
                public void onADStatusChanged() {

                }
            });
            if (mediaView != null) {
                if (videoOption == null) {
                    videoOption = new VideoOption.Builder().build();
                }
                ad.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoError(AdError adError) {

                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoClicked() {

                    }
                });
            }

        }
    }

    @Override
    public View getMediaView() {
        if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            if (mediaView == null) {
                mediaView = new MediaView(com.telmeno.core.adcore.core.AdCoreContext.getContext());
            }
            return mediaView;
        }
        return null;
    }

    @Override
    public String getButtonText() {
        return ad.getButtonText();
    }

    @Override
    public String getDescription() {
        return ad.getDesc();
    }


    @Override
    public String getIconUrl() {
        return ad.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<String> imgList = ad.getImgList();
            if (imgList != null && !imgList.isEmpty()){
                imageUrls.addAll(imgList);
            } else {
                imageUrls.add(ad.getImgUrl());
            }
        }
        return imageUrls;
    }

    @Override
    public String getSource() {
        return ad.getTitle();
    }

    @Override
    public String getAdTagUrl() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle(){
        return ad.getAppMiitInfo() != null && !TextUtils.isEmpty(ad.getAppMiitInfo().getAppName()) ?
                ad.getAppMiitInfo().getAppName() :
                ad.getTitle();
    }

    @Override
    public boolean isDownloadAd() {
        return ad.isAppAd();
    }

}
