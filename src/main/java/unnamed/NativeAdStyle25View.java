package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle25View extends BaseBannerRender {

    public NativeAdStyle25View(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_25;
    }

    @Override
    public TextView getDescriptionView(){
        return (TextView) rootView.findViewById(R.id.news_title);
    }
    @Override
    public ViewGroup getBannerContainer(){
        return (ViewGroup) rootView.findViewById(R.id.news_single_img);
    }
    @Override
    public View getCloseView(){return rootView.findViewById(R.id.iv_btn);}

    @Override
    public TextView getTitleView(){
        return null;
    }
    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return (ImageView)rootView.findViewById(R.id.ad_tag);
    }

    @Override
    protected void initBannerRender() {
        AdvancedBannerRender  render = new AdvancedBannerRender(getBannerContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner));
        setBannerRender(render);
    }
}
