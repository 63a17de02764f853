package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图显示、隐藏、移除等小工具
 */
public class ViewHelper {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // GONE also frees the view's layout space.
            view.setVisibility(View.GONE);
        }
    }

    public static void refresh(View view) {
        if (view != null) {
            // Remeasure first, then redraw with the new size.
            view.requestLayout();
            view.invalidate();
        }
    }

    /**
     * 选中状态的视图才会滚动（跑马灯）
     */
    public static void startMarquee(View view) {
        if (view != null) {
            view.setSelected(true);
        }
    }

    public static void stopMarquee(View view) {
        if (view != null) {
            view.setSelected(false);
        }
    }

    public static void removeFromParent(View view) {
        // Removes the view only when its parent is a ViewGroup.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
