package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * Advanced Banner 样式 17
 */
public class Style17BannerRender extends BaseBannerRender {

  @Override
  protected void initBannerRender() {
    setBannerRender(new AdvancedBannerRender(getBannerContainer()));
  }

  public Style17BannerRender(Context context, ViewGroup container) {
    super(context, container);
  }

  @NonNull
  @Override
  public View getRootView() {
    return rootView;
  }

  @Override
  public int getLayoutId() {
    return R.layout.ssdk_native_ad_style_17;
  }

  @Override
  public ViewGroup getBannerContainer() {
    return (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
  }

  @Override
  public ImageView getMainImageView() {
    return null;
  }

  @Override
  public TextView getDescriptionView() {
    return (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
  }

  @Override
  public TextView getButtonView() {
    return null;
  }

  @Override
  public ImageView getLogoView() {
    return null;
  }

  @Override
  public View getCloseView() {
    return null;
  }

  @Override
  public ImageView getAdTagView() {
    return (ImageView) rootView.findViewById(R.id.ad_tag);
  }

  @Override
  public TextView getTitleView() {
    return (TextView) rootView.findViewById(R.id.ad_subtitle);
  }

  @Nullable
  @Override
  public ViewGroup getShakeGroup() {
    return rootView.findViewById(R.id.fl_shake_group);
  }
}
