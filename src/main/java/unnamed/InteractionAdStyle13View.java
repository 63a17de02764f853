/*
 * Binds the layout ssdk_interction_style_13 for an interstitial ad. Each getter looks up one view
 * of that layout by id, for BaseBannerView to fill in, and the countdown and logo getters return
 * null, so this style has neither. initBannerRender additionally sizes a status-bar placeholder to
 * the device's status-bar height.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class InteractionAdStyle13View extends BaseBannerView {
    public InteractionAdStyle13View(Context context, ViewGroup container) {
        super(context, container);
    }

    @NonNull
    @Override
    public View getRootView() {
        // Returns the layout's click-button view rather than rootView itself, so whatever the base
        // class does with the root view is applied to that button.
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_13;
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_action_text);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public ImageView getMainImageView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    protected void initBannerRender() {
        super.initBannerRender();
        View statusBarView = rootView.findViewById(R.id.tv_status_bar);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // The placeholder's existing layout params are changed in place, so its height equals the
        // system status-bar height.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getAppContext().getResources());
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public TextView getCountdownTextView() {
        // This style provides no countdown text view; null is returned for it.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

}
