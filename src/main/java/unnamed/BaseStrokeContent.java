package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/** Strokes the paths of the contents before it in its group, with animated opacity, width and dashes. */
public abstract class BaseStrokeContent
    implements BaseKeyframeAnimation.AnimationListener, KeyPathElementContent, DrawingContent {

  private final Path path = new Path();
  private final RectF rect = new RectF();
  private final LottieDrawable lottieDrawable;
  private final List<PathContent> paths = new ArrayList<>();
  final Paint paint = new XfermodePaint(Paint.ANTI_ALIAS_FLAG);

  private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, Integer> opacityAnimation;
  private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, Float> widthAnimation;
  private final List<com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, Float>> dashPatternAnimations =
      new ArrayList<>();
  @Nullable private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, Float> dashPatternOffsetAnimation;

  BaseStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
      AnimatableIntegerValue opacity, AnimatableFloatValue width, List<AnimatableFloatValue> dashPattern,
      @Nullable AnimatableFloatValue offset) {
    this.lottieDrawable = lottieDrawable;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(cap);
    paint.setStrokeJoin(join);
    paint.setStrokeMiter(miterLimit);

    opacityAnimation = opacity.createAnimation();
    widthAnimation = width.createAnimation();
    dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
    for (int i = 0; i < dashPattern.size(); i++) {
      dashPatternAnimations.add(dashPattern.get(i).createAnimation());
    }
    // Every animation, dashes included, is registered with the layer and reports to this content,
    // so a change in any of them invalidates the drawable.
    List<com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>(dashPatternAnimations);
    animations.add(opacityAnimation);
    animations.add(widthAnimation);
    if (dashPatternOffsetAnimation != null) {
      animations.add(dashPatternOffsetAnimation);
    }
    for (int i = 0; i < animations.size(); i++) {
      layer.addAnimation(animations.get(i));
      animations.get(i).addUpdateListener(this);
    }
  }

  @Override
  public void onValueChanged() {
    lottieDrawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Collects path contents from contentsAfter, last first. strokedPath walks the list backwards
    // again, so paths end up added in list order. Each call appends to the list.
    for (int i = contentsAfter.size() - 1; i >= 0; i--) {
      Content content = contentsAfter.get(i);
      if (content instanceof PathContent) {
        paths.add((PathContent) content);
      }
    }
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A matrix that collapses an axis would draw nothing visible.
    if (Utils.hasZeroScaleAxis(parentMatrix)) {
      return;
    }
    // parentAlpha runs from 0 to 255 and opacity from 0 to 100. For example, 255 and 50 give 127,
    // because the cast truncates 127.5. The clamp keeps any result within 0 to 255.
    int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
    paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
    float scale = Utils.getScale(parentMatrix);
    // The width scales with the matrix so that the stroke matches the transformed path.
    paint.setStrokeWidth(widthAnimation.getValue() * scale);
    // A zero or negative width draws nothing.
    if (paint.getStrokeWidth() <= 0) {
      return;
    }
    if (!dashPatternAnimations.isEmpty()) {
      // DashPathEffect needs an even number of intervals, at least two. Dashes and offset are
      // scaled like the width.
      float[] intervals = new float[dashPatternAnimations.size()];
      for (int i = 0; i < intervals.length; i++) {
        intervals[i] = dashPatternAnimations.get(i).getValue() * scale;
      }
      float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
      paint.setPathEffect(new DashPathEffect(intervals, offset));
    }
    canvas.drawPath(strokedPath(parentMatrix), paint);
  }

  private Path strokedPath(Matrix parentMatrix) {
    // The shared path is reset on each call, and each sub-path is transformed by parentMatrix as
    // it is added.
    path.reset();
    for (int i = paths.size() - 1; i >= 0; i--) {
      path.addPath(paths.get(i).getPath(), parentMatrix);
    }
    return path;
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    strokedPath(parentMatrix).computeBounds(rect, false);
    // Adds half the unscaled width plus 1 on every side. For example, path bounds of 10 to 50 with
    // width 4 give 7 to 53. applyParents is ignored.
    float halfWidth = widthAnimation.getValue() / 2f;
    outBounds.set(rect.left - halfWidth - 1, rect.top - halfWidth - 1,
        rect.right + halfWidth + 1, rect.bottom + halfWidth + 1);
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    // Only opacity and stroke width take callbacks; other properties are ignored. The casts rely
    // on those keys carrying Integer and Float values.
    if (property == LottieProperty.OPACITY) {
      opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.STROKE_WIDTH) {
      widthAnimation.setValueCallback((LottieValueCallback<Float>) callback);
    }
  }
}
