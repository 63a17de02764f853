package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告四周的跑马灯边框：选中（ViewHelper.startMarquee）时灯珠沿边框移动
 */
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style = 1;
    private int[] colors = {0xFFFFD23F, 0xFFFF5959};
    private int[] topColors;
    private int[] bottomColors;
    private float phase;

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp converted to pixels. For example, density 3 gives an 18 px stroke.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /** 1 双色灯珠，2 单色，3 上下渐变 */
    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setGradientColors(int[] topColors, int[] bottomColors) {
        this.topColors = topColors;
        this.bottomColors = bottomColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rectangle edge, so insetting by half the stroke keeps it
        // inside the view. dash is twice the stroke: an 18 px stroke gives 36 px dashes.
        float inset = paint.getStrokeWidth() / 2;
        float dash = paint.getStrokeWidth() * 2;
        if (style == 3) {
            // Style 3 needs setGradientColors to be called first, with at least two colors in
            // total. With null positions, the colors spread evenly along the diagonal.
            int[] all = new int[topColors.length + bottomColors.length];
            System.arraycopy(topColors, 0, all, 0, topColors.length);
            System.arraycopy(bottomColors, 0, all, topColors.length, bottomColors.length);
            paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), all, null, Shader.TileMode.CLAMP));
            paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, phase));
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
        } else {
            paint.setShader(null);
            for (int i = 0; i < colors.length; i++) {
                paint.setColor(colors[i]);
                // With n colors, each color draws one dash followed by a gap of (2n-1) dashes, for
                // a period of 2n dashes. Each color is shifted by two dashes, so with n = 2 the
                // pattern is color 0, gap, color 1, gap.
                paint.setPathEffect(new DashPathEffect(new float[]{dash, dash * (colors.length * 2 - 1)},
                        phase - i * dash * 2));
                canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
            }
        }
        // The border only animates while the view is selected. phase drops by 2 px per frame to
        // move the beads, and it freezes when the view is deselected.
        if (isSelected()) {
            phase -= 2;
            postInvalidateOnAnimation();
        }
    }
}
