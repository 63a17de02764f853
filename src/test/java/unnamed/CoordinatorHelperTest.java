package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** An Activity showing a CoordinatorLayout with an AppBarLayout, run through configureCoordinator. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatorHelperTest {

    /**
     * A bar that scrolls in a CoordinatorLayout should disable the refresh content at once. It
     * should then report enable/up from the bar's offset: "true/false" when fully expanded,
     * "false/true" once collapsed.
     */
    @Test
    public void disablesTheContentAndReportsTheBarsOffset() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        Activity activity = controller.get();
        // The AppBarLayout is built from this activity's context, so the Material theme is applied
        // before setup.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        CoordinatorLayout root = new CoordinatorLayout(activity);
        AppBarLayout bar = new AppBarLayout(activity);
        AppBarLayout.LayoutParams scrolling = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        // Without the scroll flag the bar has no scroll range, and setExpanded(false) would leave
        // the offset at 0.
        scrolling.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        bar.addView(new View(activity), scrolling);
        root.addView(bar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);

        boolean[] contentEnabled = {true};
        RefreshContent content = enabled -> contentEnabled[0] = enabled;
        // The proxy returns the recorder for every method, so whichever accessor
        // configureCoordinator calls yields the RefreshContent.
        RefreshLayoutApi refreshLayout = (RefreshLayoutApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RefreshLayoutApi.class}, (proxy, method, args) -> content);
        List<String> states = new ArrayList<>();
        CoordinatorHelper.configureCoordinator(root, refreshLayout, (enable, up) -> states.add(enable + "/" + up));
        assertFalse(contentEnabled[0]);

        // Offset reports come only after layout, which runs when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true/false", states.get(states.size() - 1));
        bar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("false/true", states.get(states.size() - 1));
    }
}
