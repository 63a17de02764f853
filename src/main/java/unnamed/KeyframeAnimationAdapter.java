package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class KeyframeAnimationAdapter extends BaseKeyframeAnimation2<PointF, PointF> {

    public KeyframeAnimationAdapter(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PathKeyframeAnimation(keyframes);
    }
}
