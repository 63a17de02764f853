package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

/** A position keyframe that moves along the curve its control points draw; Lottie's own, with its path readable. */
public class PathKeyframe extends com.airbnb.lottie.animation.keyframe.PathKeyframe {
  private final Keyframe<PointF> pointKeyFrame;
  @Nullable private Path path;

  public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
    super(composition, keyframe);
    pointKeyFrame = keyframe;
    createPath();
  }

  /**
   * The null check on pointKeyFrame covers a call made before that field is assigned. The
   * constructor calls this again once it is set.
   */
  @Override
  public void createPath() {
    super.createPath();
    // If start equals end, no path is built and getPath returns null.
    boolean equals = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
    if (pointKeyFrame != null && endValue != null && !equals) {
      path = Utils.createPath(startValue, endValue, pointKeyFrame.pathCp1, pointKeyFrame.pathCp2);
    }
  }

  @Nullable
  Path getPath() {
    return path;
  }
}
