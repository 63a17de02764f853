package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorHelper {

    public static void configureCoordinator(View rootView, RefreshLayoutApi refreshLayoutApi,final StateListener listener) {
        try {
            boolean hasCoordinatorLayout = rootView instanceof CoordinatorLayout;
            if (hasCoordinatorLayout) {
                refreshLayoutApi.getRefreshContent().setEnabled(false);
                ViewGroup parentView = (ViewGroup) rootView;

                attachOffsetListeners(parentView, listener);
            }
        } catch (Throwable e) {
        }
    }

    private static void attachOffsetListeners(ViewGroup parentView,final StateListener listener) {
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            View childAt = parentView.getChildAt(i);
            if (childAt instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) childAt;

                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        final boolean enable = verticalOffset >= 0;
                        int range = appBarLayout.getTotalScrollRange();
                        final boolean up = range + verticalOffset <= 0;

                        listener.onStateChanged(enable,up);
                    }
                });
            }
        }
    }
}
