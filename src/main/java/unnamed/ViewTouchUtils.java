package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

/**
 * 可滚动View视图的触摸拦截判断
 */
public class ViewTouchUtils {

    /**
     * 逐层查找触摸点下的子视图，判断触摸是否被拦截
     *
     * @param scrollView         The scrollable view which use to check.
     * @param pointF             Touch point offset ({@link PointF#x}, {@link PointF#y}).
     * @param layoutNotGoneCheck 为 true 时，未交给子视图判断的情况下直接返回 true
     */
    public static boolean isTouchIntercepted(@NonNull View scrollView, PointF pointF, boolean layoutNotGoneCheck) {
        if (canScrollDown(scrollView) && scrollView.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (scrollView instanceof ViewGroup && pointF != null && !ScrollUtils.isScrollable(scrollView)) {
            ViewGroup group = (ViewGroup) scrollView;
            int count = group.getChildCount();

            PointF tempPoint = new PointF();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);

                if (isPointInChild(group, child, pointF.x, pointF.y, tempPoint)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }

                    pointF.offset(tempPoint.x, tempPoint.y);
                    boolean intercepted = isTouchIntercepted(child, pointF, layoutNotGoneCheck);
                    pointF.offset(-tempPoint.x, -tempPoint.y);

                    return intercepted;
                }
            }
        }

        return layoutNotGoneCheck || canScrollUp(scrollView);
    }

    /**
     * 向下滑动是否拦截
     *
     * @param scrollView 可拖动View
     */
    public static boolean isTouchInterceptedDown(@NonNull View scrollView, PointF pointF) {
        if (canScrollUp(scrollView) && scrollView.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (scrollView instanceof ViewGroup && pointF != null) {
            ViewGroup group = (ViewGroup) scrollView;
            int count = group.getChildCount();

            PointF tempPoint = new PointF();
            for (int i = count; i > 0; i--) {
                View child = group.getChildAt(i - 1);

                if (isPointInChild(group, child, pointF.x, pointF.y, tempPoint)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }

                    pointF.offset(tempPoint.x, tempPoint.y);
                    boolean intercepted = isTouchInterceptedDown(child, pointF);
                    pointF.offset(-tempPoint.x, -tempPoint.y);

                    return intercepted;
                }
            }
        }
        return true;
    }

    /**
     * Return whether the view can scroll down, either Android platform API versions less than 14
     * is also consider about.
     *
     * @param view Input {@link View} object.
     * @return {@code true} for can scroll down, {@code false} for not.
     */
    public static boolean canScrollDown(@NonNull View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                final int childCount = absListView.getChildCount();

                return (childCount > 0
                        && (absListView.getLastVisiblePosition() < (childCount - 1)
                        || absListView.getChildAt(childCount - 1).getBottom() > absListView.getPaddingBottom()));
            } else {
                return (view.getScrollY() < 0);
            }
        } else {
            return view.canScrollVertically(1);
        }
    }

    /**
     * Return whether the view can scroll up, either Android platform API versions less than 14
     * is also consider about.
     *
     * @param view Input {@link View} object.
     * @return {@code true} for can scroll up, {@code false} for not.
     */
    public static boolean canScrollUp(@NonNull View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;

                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return view.canScrollVertically(-1);
        }
    }

    /**
     * 判断触摸点是否在视图中，相对子视图的触摸位置计算
     *
     * @param parent     包含目标View的视图父布局
     * @param child      通过遍历查找，查找到的子视图
     * @param pointX     触摸点相对于父布局的X坐标
     * @param pointY     触摸点相对于父布局的Y坐标
     * @param localPoint 触摸点从父布局坐标换算到子视图坐标的偏移量
     * @return Whether the point is including in the child view.
     */
    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float pointX, float pointY, PointF localPoint) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            float[] pointXY = new float[]{pointX, pointY};

            float tempX = parent.getScrollX();
            float tempY = parent.getScrollY();

            tempX -= child.getLeft();
            tempY -= child.getTop();

            pointXY[0] += tempX;
            pointXY[1] += tempY;

            boolean isInChild = (pointXY[0] >= 0 && pointXY[1] >= 0
                    && pointXY[0] < child.getWidth()
                    && pointXY[1] < child.getHeight());

            if (isInChild && localPoint != null) {
                localPoint.set(pointXY[0] - pointX, pointXY[1] - pointY);
            }

            return isInChild;
        }
    }

}
