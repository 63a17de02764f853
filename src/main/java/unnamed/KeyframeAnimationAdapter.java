package unnamed;

import java.util.List;

public class KeyframeAnimationAdapter extends BaseKeyframeAnimation2<ShapeValue, ShapeValue> {

    public KeyframeAnimationAdapter(List<Keyframe<ShapeValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ShapeValue, ShapeValue> createAnimation() {
        return new PathKeyframeAnimation(keyframes);
    }
}
