package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * An interaction-style ad view.
 */
public class InteractionAdStyle14View extends BaseBannerView {

    public InteractionAdStyle14View(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getRootView() {
        // This style hands out the button view as root view, not the inflated layout root.
        return getButtonView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_14;
    }

    @Override
    public TextView getCountdownTextView(){
        // This layout has no countdown, logo or source view. Those getters return null, and
        // callers must allow for it.
        return null;
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer(){
        return rootView.findViewById(R.id.news_single_img);
    }
    @Override
    public View getCloseView(){
        return rootView.findViewById(R.id.close_btn);
    }
    @Override
    public TextView getTitleView(){
        return rootView.findViewById(R.id.news_title);
    }
    @Override
    public ImageView getAdTagView(){
        return  rootView.findViewById(R.id.ad_tag);
    }
    @Override
    protected TextView getSourceView(){
        return null;
    }
    @Override
    public TextView getDescriptionView(){
        return rootView.findViewById(R.id.news_info);
    }
    @Override
    public ImageView getMainImageView(){
        return rootView.findViewById(R.id.iv_ad_icon);
    }
    @Override
    protected  void initBannerRender(){
        int radius = rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        // The same radius goes to the first two corner arguments and 0 to the last two.
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer(),radius,radius,0,0);
        advancedBannerRender.setImageStyle(1);
        setBannerRender(advancedBannerRender);
    }


}
