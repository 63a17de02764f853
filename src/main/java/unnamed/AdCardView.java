package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface AdCardView {
    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int marginTop);
    @NonNull
    View getContentView();

    void attachViews(RefreshLayoutApi refreshLayout, View cardMaskView,View topBar);

    boolean isAnimating();

    @NonNull
    View getView();
    void setOffsets(int topOffset, int firstOffset, int maxOffset);
    boolean isVisibleNow();

    void onTouchEvent(MotionEvent event);
    void setClickable(boolean clickable);
    void setListener(ViewVisibilityChecker listener);
}
