package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdContainerWrapper implements AdView {

    protected final AdView wrapped;
    protected final NativeAdContainer container;

    /**
     * 将被包装视图的容器放入 NativeAdContainer，并替换其在父布局中的位置
     */
    public NativeAdContainerWrapper(AdView wrapped) {
        this.wrapped = wrapped;
        ViewGroup parent = wrapped.getAdContainer();

        container = new NativeAdContainer(parent.getContext());
        if (parent.getParent() != null) {
            ViewGroup p = (ViewGroup) parent.getParent();
            p.removeView(parent);
            p.addView(container);
        }
        container.addView(parent);
    }

    @Override
    public void setClickComplete(boolean isClickComplete) {
        wrapped.setClickComplete(isClickComplete);
    }

    @NonNull
    @Override
    public View getAdRootView() {
        return wrapped.getAdRootView();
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
    public <T extends ViewGroup> T getAdContainer() {
        return (T) container;
    }

    @Override
    public ImageView getIconView() {
        return wrapped.getIconView();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return wrapped.getBannerContainer();
    }

    @Override
    public void bindHolder(AdViewHolder<?> holder) {
        wrapped.bindHolder(holder);
    }

    @Override
    public View getCloseView() {
        return wrapped.getCloseView();
    }

    @Override
    public void setClickCompleteEnabled(boolean isClickComplete) {
        wrapped.setClickCompleteEnabled(isClickComplete);
    }

    @Override
    public TextView getDescView() {
        return wrapped.getDescView();
    }

    @Override
    public ImageView getImageView() {
        return wrapped.getImageView();
    }

    @Override
    public TextView getButtonView() {
        return wrapped.getButtonView();
    }

    @Override
    public void setNoAction(boolean doNothing) {
        wrapped.setNoAction(doNothing);
    }
}
