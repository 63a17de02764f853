package unnamed;

import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

final class KeyframeUtils {
  private KeyframeUtils() {
  }

  /**
   * The JSON gives each keyframe its start only: each ends where the next starts, and takes the next's start value
   * when it has no end value. A last keyframe without values only marks that end, and is dropped.
   */
  static <T> void sanitize(List<? extends Keyframe<T>> keyframes) {
    // The list must not be empty, because get(size - 1) below would throw.
    int size = keyframes.size();
    for (int i = 0; i < size - 1; i++) {
      Keyframe<T> keyframe = keyframes.get(i);
      Keyframe<T> nextKeyframe = keyframes.get(i + 1);
      // For example, starts 0, 10 and 20 give ends 10 and 20.
      keyframe.endFrame = nextKeyframe.startFrame;
      if (keyframe.endValue == null && nextKeyframe.startValue != null) {
        keyframe.endValue = nextKeyframe.startValue;
        // The path is rebuilt because its end value has just changed.
        if (keyframe instanceof PathKeyframe) {
          ((PathKeyframe) keyframe).createPath();
        }
      }
    }
    Keyframe<?> lastKeyframe = keyframes.get(size - 1);
    // A lone keyframe is always kept.
    if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && size > 1) {
      keyframes.remove(lastKeyframe);
    }
  }
}
