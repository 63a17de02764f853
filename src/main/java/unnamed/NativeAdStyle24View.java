package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class NativeAdStyle24View extends BaseNativeAdHolder {
    public NativeAdStyle24View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initBannerRender() {

    }

    @NonNull
    @Override
    public View getClickView() {
        return view;
    }

    @Override
    public TextView getActionTextView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_24;
    }
    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return view.findViewById(R.id.iv_ad_icon);
    }
}
