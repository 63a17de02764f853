package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAdAdapter extends AdViewHolder<NativeResponse> {
    private final Context context;
    protected XNativeView nativeView;
    public BaiduNativeAdAdapter(Context context, NativeResponse ad, IAdListener params) {
        super(ad, params);
        this.context = context;
    }
    @Override
    protected void onBindView(@NonNull ViewGroup container, @NonNull View view) {
        // older core SDKs lack the material-only click registration, so fall back to the whole view
        boolean methodExist = false;
        try {
            AdViewHolder.class.getDeclaredMethod("exposeViews", ViewGroup.class, List.class);
            methodExist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if(!methodExist) {
            LogUtils.logw(null, "该版本主SDK，不支持仅素材可点击");
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(view);
            onExposeViews(container, clickableViews);
        }
    }


    @Override
    protected void onExposeViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        if(ad == null ||  clickableViews == null || clickableViews.size() <= 0) {
            return;
        }

        ViewGroup baiduContainer = container;
        View bidduClickView = baiduContainer;
        if(container == null) {
            View subView = clickableViews.get(0);
            if(subView instanceof ViewGroup){
                baiduContainer = (ViewGroup) subView;
                bidduClickView = baiduContainer;
            }else if(subView.getParent() != null){
                baiduContainer = (ViewGroup) subView.getParent();
                bidduClickView = baiduContainer;
            }else{
                baiduContainer = null;
                bidduClickView = baiduContainer;
            }
        }
        View finalBiddClickView = bidduClickView;
        ad.registerViewForInteraction(baiduContainer, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {

            @Override
            public void onAdUnionClick() {
                LogUtils.logw(null, "onAdUnionClick");
            }

            @Override
            public void onADExposed() {
                LogUtils.logw(null, "recordImpression");
                ad.recordImpression(finalBiddClickView);
                notifyShowOnUiThread();
            }

            @Override
            public void onADExposureFailed(int i) {

            }

            @Override
            public void onADStatusChanged() {
                LogUtils.logw(null, "onADStatusChanged");
            }

            @Override
            public void onAdClick() {
                LogUtils.logw(null, "handleClick");
            notifyClickOnUiThread();
            }
        });
    }


    @Override
    public void destroy() {
    }

    @Override
    public int getAdTagRes() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        LogUtils.logi(null,"baidu getAdTagUrl : " + ad.getBaiduLogoUrl());
        return ad.getBaiduLogoUrl();
    }

    @Override
    public View getMediaView() {
        if(!TextUtils.isEmpty(ad.getVideoUrl()) && ad.getDuration() > 0) {
            if(nativeView == null){
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(ad);
                nativeView.render();
            }
            return nativeView;
        }else {
            LogUtils.logi(null, "baidu getAdvancedView 不是视屏类型");
            return null;
        }
    }

    @Override
    public String getButtonText() {

        int downloadId = isDownloadAd()? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return AdCoreContext.getContext().getResources().getString(downloadId);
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
        if(imageUrls == null){
            imageUrls = new ArrayList<>();
            if(!TextUtils.isEmpty(ad.getImageUrl())){
                imageUrls.add(ad.getImageUrl());
            }else if(ad.getMultiPicUrls() != null && ad.getMultiPicUrls().size() > 0){
                imageUrls.addAll(ad.getMultiPicUrls());
            }
        }
        return imageUrls;
    }

    @Override
    public String getSource() {
        return ad.getBrandName();
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }


    @Override
    public boolean isDownloadAd() {
        // action type 2 marks a download ad
        return ad.getAdActionType() == 2;
    }
}
