package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.WeakViewHolder;

/**
 * 第五种插屏样式
 */

public class StyleFiveInterstitialRender extends BaseBannerView {
    private TextView adButton;
    public StyleFiveInterstitialRender(Context context, ViewGroup parent) {
        super(context, parent);

        //处理背景动画
        View light = rootView.findViewById(R.id.light_bg);
        if (light != null) {
            RotateAnimation lightAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            lightAnimation.setDuration(3*1000);
            lightAnimation.setRepeatCount(ScaleAnimation.INFINITE);//动画的重复次数
            lightAnimation.setInterpolator(new LinearInterpolator());//设置动画的插值器
            light.startAnimation(lightAnimation); //开始动画播放
        }

        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            ScaleAnimation buttonAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            buttonAnimation.setRepeatMode(Animation.REVERSE);//反方向执行
            buttonAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
            //设置差值
            AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
            buttonAnimation.setInterpolator(accelerateDecelerateInterpolator);
            //设置动画持续时间
            buttonAnimation.setDuration(200);
            adButton.setAnimation(buttonAnimation);
            buttonAnimation.start();
        }
    }

    @Override
    protected void initBannerView() {
        TextView countTv = getCountdownTextView();
        setListener(new CountdownUpdater(countTv));
    }
    @Override
    @NonNull
    public View getRootView() {
        return adButton;
    }

    @Override
    public TextView getCountdownTextView() {
        return rootView.findViewById(R.id.countdown_tv);
    }

    public static class CountdownUpdater extends WeakViewHolder {
        CountdownUpdater(TextView view) {
            super(view);

        }
        @Override
        public void onValue(int data) {
            final TextView view = getView();
            if (view != null) {
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(""),data)));
            }
            if (data < 0) {
                ViewHelper.hide(view);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_5;
    }


    @Override
    public TextView getButtonView() {
        return adButton;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public void bind(AdViewHolder<?> holder) {
        super.bind(holder);
        String buttonContent = holder.getButtonText();
        if (adButton != null && buttonContent != null && buttonContent.length() > 2) {
            String desc = holder.getButtonText().replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
            if (desc.lastIndexOf("\n") == desc.length() - 1) {
                desc = desc.substring(0, desc.length() - 1);
            }
            adButton.setText(desc);
        }
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.ad_des);
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
