package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 原生广告渲染模板：持有模板视图，并把广告数据（AdViewHolder）绑定上去
 */
public interface NativeAdRender {

    int getLayoutId();

    <T extends ViewGroup> T getContentView();

    ViewGroup getBannerContainer();

    View getRootView();

    TextView getTitleView();

    TextView getDescriptionView();

    TextView getButtonView();

    ImageView getLogoView();

    ImageView getAdTagView();

    View getCloseView();

    /**
     * Fills this template's views from the holder's ad data.
     */
    void bind(AdViewHolder<?> holder);

    void setLoaded(boolean loaded);

    void setRendered(boolean rendered);

    void setClickable(boolean clickable);
}
