package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 刷新布局接口
 */
public interface RefreshLayoutApi {

    RefreshLayoutApi setRefreshHeader(@NonNull RefreshComponent header);

    RefreshLayoutApi setHeaderHeight(int height);

    RefreshLayoutApi setFooter(@NonNull RefreshComponent component, boolean fixedContent);

    RefreshLayoutApi setFooterTranslation(@NonNull RefreshComponent component, int translation);

    RefreshLayoutApi finishRefresh(int delay, boolean success);

    RefreshLayoutApi setRefreshState(@NonNull RefreshState state);

    @NonNull
    RefreshContent getRefreshContent();

    RefreshLayoutApi setEnableRefresh(boolean enabled);

    ValueAnimator animateSpinner(int bias);

    RefreshLayoutApi finishAnimation();


}
