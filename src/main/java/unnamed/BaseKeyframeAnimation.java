package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a value over its keyframes.
 *
 * @param <K> the keyframes' value type
 * @param <A> the animated value type
 */
public abstract class BaseKeyframeAnimation<K, A> {
  /** Told when the value changes; a Lottie animation takes it too. */
  public interface AnimationListener extends com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener {
  }

  private final List<AnimationListener> listeners = new ArrayList<>(1);
  private final List<? extends Keyframe<K>> keyframes;
  protected float progress = 0f;
  @Nullable protected LottieValueCallback<A> valueCallback;

  BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
    this.keyframes = keyframes;
  }

  public void addUpdateListener(AnimationListener listener) {
    listeners.add(listener);
  }

  public void setProgress(float progress) {
    // With no keyframes, progress stays unchanged.
    if (keyframes.isEmpty()) {
      return;
    }
    // Clamped to the range from the first keyframe's start to the last keyframe's end. For
    // example, with a range of 0.1 to 0.9, a request of 1.0 stores 0.9.
    progress = Math.max(keyframes.get(0).getStartProgress(), Math.min(getEndProgress(), progress));
    // An unchanged progress notifies no listener.
    if (progress == this.progress) {
      return;
    }
    this.progress = progress;
    // An indexed loop avoids creating an iterator on every progress change.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  protected Keyframe<K> getCurrentKeyframe() {
    // Needs a non-empty list. It walks back from the last keyframe to the last one starting at or
    // before progress; when progress is below every start, it ends on the first keyframe.
    Keyframe<K> keyframe = keyframes.get(keyframes.size() - 1);
    for (int i = keyframes.size() - 1; i >= 0 && progress < keyframe.getStartProgress(); i--) {
      keyframe = keyframes.get(i);
    }
    return keyframe;
  }

  /** How far the progress is into the current keyframe, 0 to 1, before its interpolator. */
  float getLinearCurrentKeyframeProgress() {
    Keyframe<K> keyframe = getCurrentKeyframe();
    // A static keyframe reports 0 without dividing by its span.
    if (keyframe.isStatic()) {
      return 0f;
    }
    // For example, a keyframe from 0.2 to 0.6 at progress 0.3 gives 0.25.
    return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
  }

  protected float getInterpolatedCurrentKeyframeProgress() {
    Keyframe<K> keyframe = getCurrentKeyframe();
    if (keyframe.isStatic()) {
      return 0f;
    }
    return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
  }

  private float getEndProgress() {
    return keyframes.get(keyframes.size() - 1).getEndProgress();
  }

  public A getValue() {
    return getValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
  }

  public float getProgress() {
    return progress;
  }

  public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
    this.valueCallback = valueCallback;
  }

  abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
