package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** The keyframes of an animatable value, made into an animation by the subclass. */
public abstract class BaseKeyframeAnimation2<V, O> implements KeyframeHost<V, O> {
  final List<Keyframe<V>> keyframes;

  BaseKeyframeAnimation2(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isStatic() {
    // Static when there are no keyframes, or when there is exactly one keyframe and it is itself
    // static.
    return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
  }
}
