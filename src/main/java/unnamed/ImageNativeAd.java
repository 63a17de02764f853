package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.baiducore.R;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageNativeAd extends AdViewHolder<NativeResponse> {

    public ImageNativeAd(NativeResponse nativeResponse, com.telmeno.core.adcore.core.IAdListener params) {
        super(nativeResponse, params);
    }

    @Override
    protected void onBindView(@NonNull ViewGroup containerView, @NonNull View renderView) {
        boolean expose = false;
        try {
            AdViewHolder.class.getDeclaredMethod("exposeViews", ViewGroup.class, List.class);
            expose = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if(!expose){
            //fallback 该版本主SDK，不支持仅素材可点击，整个视图作为点击区域
            LogUtils.logw(null,"该版本主SDK，不支持仅素材可点击");
            List<View> clickViews = new ArrayList<>();
            clickViews.add(renderView);
            onExposeViews(containerView,clickViews);
        }
    }

    @Override
    protected void onExposeViews(@NonNull ViewGroup containerView, @NonNull List<View> clickViews) {
        if(ad!=null && clickViews!=null && clickViews.size()>0){
            ViewGroup exposedView = containerView;
            if(exposedView == null){
                View topView = clickViews.get(0);
                if(topView instanceof ViewGroup){
                    exposedView = (ViewGroup) topView;
                }else if(topView.getParent()!=null){
                    exposedView = (ViewGroup) topView.getParent();
                }
            }
            final View finalExposedView = exposedView;
            ad.registerViewForInteraction(exposedView,clickViews,clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    LogUtils.logw(null,"onADExposed");
                    ad.recordImpression(finalExposedView);
                    notifyShowOnUiThread();
                }

                @Override
                public void onADExposureFailed(int i) {
                }

                @Override
                public void onAdClick() {
                    LogUtils.logw(null,"handleClick");
                    notifyClickOnUiThread();
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADStatusChanged() {

                }

            });
        }
    }


    @Override
    public int getAdTagRes() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }


    @Override
    public String getAdTagUrl() {
        return ad.getBaiduLogoUrl();
    }


    @Override
    public String getButtonText() {
        int textRes = R.string.baidu_ad_btn_ad_detail;
        if (isDownloadAd()) {
            textRes = R.string.baidu_ad_btn_ad_download;
        }
        return com.telmeno.core.adcore.core.AdCoreContext.getContext().getResources().getString(textRes);
    }


    @Override
    public void destroy() {
    }

    @Override
    public View getMediaView() {
        return null;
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
            if(!TextUtils.isEmpty(ad.getImageUrl())){
                imageUrls.add(ad.getImageUrl());
            }else if(ad.getMultiPicUrls()!=null && ad.getMultiPicUrls().size()>0){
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
        return ad.getAdActionType() == 2;
    }

}
