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

public class InterstitialStyle7Render  extends BaseBannerView {

    private TextView adBtn;

    public InterstitialStyle7Render(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        View lightBg = rootView.findViewById(R.id.light_bg);
        if(lightBg != null){
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(0,360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f ,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(-1);// < 0永不结束, 0运行一次, >0多次
            rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
            lightBg.startAnimation(rotateAnimation);
        }
        adBtn = rootView.findViewById(R.id.ad_btn);
        if(adBtn != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(-1);// < 0永不结束, 0运行一次, >0多次
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            adBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    protected void initBannerView() {
        setListener(new InterstitialStyle7Render.CountdownText(getCountdownTextView()));
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }



    @Override
    public TextView getButtonView() {
        return null;
    }

    @NonNull
    @Override
    public View getRootView() {
        return adBtn;
    }

    @Override
    public TextView getCountdownTextView() {
        return rootView.findViewById(R.id.countdown_tv);
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_7;
    }

    public static class CountdownText extends WeakViewHolder {
        CountdownText(TextView view) {
            super(view);
        }

        @Override
        public void onValue(int value) {
            TextView textView = getView();
            if (textView != null) {
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(""), value)));
            }
            if (value < 0) {
                ViewHelper.hide(textView);
            }
        }
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.ad_des);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }


}
