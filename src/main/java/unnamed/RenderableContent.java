package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.DrawingContent;

/**
 * Something in lottie that can be drawn or drawn to.
 */
public interface RenderableContent extends DrawingContent {
  /**
   * Draws to the parent canvas.
   * <p>
   * {@code parentMatrix} is not pre-concatenated.
   */
  void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

  /**
   * Gets the size of the content.
   * <p>
   * If {@code applyParents} is true, the bounds of the content will be run through all parent transforms.
   * If it is false, the return bounds will be the local size, usually [0,0,w,h]
   */
  void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
