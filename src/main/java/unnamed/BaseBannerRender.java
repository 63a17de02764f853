package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.IBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.ImageViewBannerRender;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告信息渲染抽象类
 */
public abstract class BaseBannerRender implements NativeAdRender {

  
  /** 广告view根节点 */
  protected ViewGroup rootView;
  /** 渲染器 */
  protected IBannerRender bannerRender;
  /** 应用上下文 */
  private Context appContext;
  protected boolean loaded;
  boolean rendered;
  boolean clickable;

  /** 兜底配置：标题 */
  private String fallbackTitle;
  /** 兜底配置：正文 */
  private String fallbackDescription;
  /** 重力方向 */
  private int gravity;
  /** 摇一摇开关 */
  private boolean shakeEnabled;

  public BaseBannerRender(Context context, ViewGroup container) {
    appContext = context.getApplicationContext();
    rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), container, false);
    initBannerRender();
  }

  /**
   * 初始化渲染器
   */
  protected void initBannerRender() {
    ImageView mainView = getLogoView();
    if (mainView != null) {
      setBannerRender(new ImageViewBannerRender(mainView));
    }
  }

  public Context getAppContext() {
    return appContext;
  }

  @Override
  public <T extends ViewGroup> T getContentView() {
    return (T) rootView;
  }

  @Override
  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  /**
   * 设置渲染后摇一摇的位置
   *
   * @param gravity 重力方向
   */
  public void setGravity(int gravity) {
    this.gravity = gravity;
  }

  protected void setBannerRender(IBannerRender bannerRender) {
    this.bannerRender = bannerRender;
  }

  public void applyConfig(Map<String, String> initConfig) {
    if (initConfig != null && initConfig.size() > 0) {
      fallbackTitle = initConfig.get(StringDecoder.decode(""));
      fallbackDescription = initConfig.get(StringDecoder.decode(""));
      String str = StringDecoder.decode("") + fallbackTitle + StringDecoder.decode("") + fallbackDescription;
      LogUtils.logd(StringDecoder.decode(""), str);
    }
  }

  public void setShakeEnabled(boolean enabled) {
    shakeEnabled = enabled;
  }

  @Override
  public void setRendered(boolean rendered) {
    this.rendered = rendered;
  }

  @Override
  public void bind(AdViewHolder<?> holder) {
    LogUtils.logi(null, StringDecoder.decode(""));
    if (holder == null) {
      return;
    }
    if (getDescriptionView() != null) {
      getDescriptionView().setText(resolveDescription(holder));
    }
    if (getSourceView() != null) {
      TextView sourceView = getSourceView();
      String source = holder.getPrivacyUrl();
      if (TextUtils.isEmpty(source)) {
        sourceView.setVisibility(View.GONE);
      } else {
        sourceView.setVisibility(View.VISIBLE);
        sourceView.setText(source);
      }
    }
    if (holder.getAdTagRes() != 0) {
      if (getAdTagView() != null) {
        getAdTagView().setImageResource(holder.getAdTagRes());
      }
      ViewHelper.show(getAdTagView());
    } else if (!TextUtils.isEmpty(holder.getAdTagUrl())) {
      if(getAdTagView() != null) {
        ImageLoader.getInstance().displayImage(holder.getAdTagUrl(), getAdTagView(), ImageOptionUtils.getDefaultOption());
      }
      ViewHelper.show(getAdTagView());
    } else {
      ViewHelper.hide(getAdTagView());
    }
    if (getButtonView() != null) {
      getButtonView().setText(holder.getButtonText());
    }
    if (getTitleView() != null) {
      getTitleView().setText(resolveTitle(holder));
    }
    if (bannerRender != null) {
      bannerRender.render(holder);
    }
    if (shakeEnabled) {
      ViewGroup shakeGroup = getShakeGroup();
      if (shakeGroup != null) {
        LayoutInflater.from(shakeGroup.getContext()).inflate(R.layout.ssdk_layout_shake_layer, shakeGroup, true);
      } else if (gravity == 51) {
        showShakeLayerWhenLaidOut();
      }
    }
    ImageView imageView = getMainImageView();
    if (imageView != null) {
      String imageUrl = holder.getIconUrl();
      if (TextUtils.isEmpty(imageUrl)) {
        List<String> list = holder.getImageUrls();
        if (list != null && list.size() > 0) {
          imageUrl = list.get(0);
        }
      }
      if (imageUrl != null) {
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageOptionUtils.getDefaultOption());
      } else {
        imageView.setVisibility(View.INVISIBLE);
      }
    }
    ViewGroup container = getBannerContainer();
    container.setTag(R.id.tag_layout_id, getLayoutId());
    container.setTag(R.id.tag_native_render, this);
    List<View> clickViews = collectClickViews();
    ViewGroup rootView = getContentView();
    holder.setCallback(this);
    holder.bindViews(container, rootView);
    holder.exposeViews(container, clickViews);
  }

  @Override
  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  private void showShakeLayerWhenLaidOut() {
    LogUtils.logd(null,
        StringDecoder.decode(
            ""));
    final ViewGroup container = getBannerContainer();
    container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup parent = (ViewGroup) container.getParent();
        View shakeLayer = LayoutInflater.from(container.getContext())
            .inflate(R.layout.ssdk_layout_shake_layer, parent, false);
        parent.addView(shakeLayer,
            new ViewGroup.LayoutParams(container.getMeasuredWidth(), container.getMeasuredHeight()));
        shakeLayer.setX(container.getX());
        shakeLayer.setY(container.getY());
      }
    });
  }

  private String resolveDescription(AdViewHolder<?> holder) {
    String text = holder.getDescription();
    if (TextUtils.isEmpty(text)) {
      text = !TextUtils.isEmpty(fallbackDescription) ? fallbackDescription : fallbackTitle;
    }
    return text;
  }

  private String resolveTitle(AdViewHolder<?> holder) {
    String text = holder.getTitle();
    if (TextUtils.isEmpty(text)) {
      text = getFallbackTitle();
    }
    return text;
  }

  private String getFallbackTitle() {
    return !TextUtils.isEmpty(fallbackTitle) ? fallbackTitle : fallbackDescription;
  }

  protected List<View> collectClickViews() {
    List<View> clickViews = new ArrayList<>();
    addIfNotNull(clickViews, getButtonView());
    addIfNotNull(clickViews, getBannerContainer());
    addIfNotNull(clickViews, getMainImageView());
    addIfNotNull(clickViews, getDescriptionView());
    addIfNotNull(clickViews, getTitleView());
    addIfNotNull(clickViews, getRootView());
    return clickViews;
  }

  protected void addIfNotNull(List<View> clickViews, View clickView) {
    if (clickView != null) {
      clickViews.add(clickView);
    }
  }

  protected TextView getSourceView() {
    return null;
  }

  public ImageView getMainImageView() {
    return null;
  }

  /**
   * 获取摇一摇动画的容器
   */
  @Nullable
  public ViewGroup getShakeGroup() {
    return null;
  }


}
