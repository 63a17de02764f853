package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdContainerWrapper implements NativeAdRender {

    protected final NativeAdRender wrapped;
    protected final NativeAdContainer container;

    /**
     * 将被包装视图的容器放入 NativeAdContainer，并替换其在父布局中的位置
     */
    public NativeAdContainerWrapper(NativeAdRender wrapped) {
        this.wrapped = wrapped;
        ViewGroup parent = wrapped.getContentView();

        container = new NativeAdContainer(parent.getContext());
        if (parent.getParent() != null) {
            ViewGroup p = (ViewGroup) parent.getParent();
            int index = p.indexOfChild(parent);
            p.removeView(parent);
            p.addView(container, index, parent.getLayoutParams());
            parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.addView(parent);
    }

    @Override
    public void setLoaded(boolean isClickComplete) {
        wrapped.setLoaded(isClickComplete);
    }

    @NonNull
    @Override
    public View getRootView() {
        return wrapped.getRootView();
    }

    @Override
    public int getLayoutId() {
        return wrapped.getLayoutId();
    }

    @Override
    public TextView getTitleView() {
        return wrapped.getTitleView();
    }

    @Override
    public <T extends ViewGroup> T getContentView() {
        return (T) container;
    }

    @Override
    public ImageView getLogoView() {
        return wrapped.getLogoView();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return wrapped.getBannerContainer();
    }

    @Override
    public void bind(AdViewHolder<?> holder) {
        wrapped.bind(holder);
    }

    @Override
    public View getCloseView() {
        return wrapped.getCloseView();
    }

    @Override
    public void setRendered(boolean isClickComplete) {
        wrapped.setRendered(isClickComplete);
    }

    @Override
    public TextView getDescriptionView() {
        return wrapped.getDescriptionView();
    }

    @Override
    public ImageView getAdTagView() {
        return wrapped.getAdTagView();
    }

    @Override
    public TextView getButtonView() {
        return wrapped.getButtonView();
    }

    @Override
    public void setClickable(boolean doNothing) {
        wrapped.setClickable(doNothing);
    }
}
