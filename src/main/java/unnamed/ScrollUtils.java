package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * 可滚动视图的判断
 */
public class ScrollUtils {

    /**
     * 视图自身能滚动其内容（列表、ScrollView、WebView 或支持嵌套滚动的视图）
     */
    public static boolean isScrollable(View view) {
        // These are type checks only. A list or ScrollView with too little content to scroll still
        // counts as scrollable.
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView
                || view instanceof ScrollingView || view instanceof NestedScrollingChild;
    }
}
