package com.telmeno.core.adcore.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 今日奖励进度条：已得 today / 可得 total
 */
public class DayRewardProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int total;
    private int today;

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFFFE1B5);
        progressPaint.setColor(0xFFFF8A00);
    }

    /**
     * Triggers a redraw. The values are not checked, so today may exceed total.
     */
    public void setProgress(int total, int today) {
        this.total = total;
        this.today = today;
        invalidate();
    }

    /** 0 到 1 */
    public float getProgress() {
        // Capped at 1, and 0 whenever total is not positive, which also avoids dividing by zero.
        // For example, today 3 and total 4 give 0.75, and today 6 and total 4 give 1.
        return total <= 0 ? 0 : Math.min(1f, (float) today / total);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height rounds both ends fully. The track is drawn first so the
        // progress bar covers it.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        canvas.drawRoundRect(0, 0, getWidth() * getProgress(), getHeight(), radius, radius, progressPaint);
    }
}
