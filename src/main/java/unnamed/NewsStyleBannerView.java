package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsStyleBannerView extends BaseBannerRender{

    public NewsStyleBannerView(Context context, ViewGroup container) {
        super(context, container);
    }

    @NonNull
    @Override
    public View getRootView() {
        return this.rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_16;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.iv_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    protected void initBannerRender() {
        int cornerBdi = rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        this.setBannerRender(new AdvancedBannerRender(getBannerContainer(),cornerBdi));
    }

    @Override
    public TextView getButtonView() {
        return null;
    }


}
