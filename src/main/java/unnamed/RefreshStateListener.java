/*
 * Callback for state changes of a refresh layout, given the layout and its previous and new
 * RefreshState. Its use is limited by RestrictTo to the library, the library group and subclasses.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshStateListener {

    /**
     * 状态变化回调
     *
     * @param refreshLayout 刷新布局
     * @param oldState 变化前状态
     * @param newState 改变后状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayoutApi refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
