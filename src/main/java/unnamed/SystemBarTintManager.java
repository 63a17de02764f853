package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class SystemBarTintManager {

    static {
        String ret;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(""));
                Method get = clazz.getDeclaredMethod(
                        StringDecoder.decode(""),
                        String.class);
                get.setAccessible(true);
                ret = (String) get.invoke(null, StringDecoder.decode(""));
            } catch (Throwable e) {
                ret = null;
            }

            systemPropertyValue = ret;
        }
    }
    private static String systemPropertyValue;

    private boolean statusBarTintEnabled;

    private final Config config;

    private boolean translucentStatus;

    private boolean translucentNavigation;

    private View statusBarView;

    private View navBarView;

    @TargetApi(19)
    public SystemBarTintManager(Activity activity) {
        // get the window
        Window win = activity.getWindow();
        // get the root decorview
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= 19) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                // get the bar area on or off status
                translucentStatus = a.getBoolean(0, false);
                translucentNavigation = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                translucentNavigation = true;
            }
        }
        // set the configuration
        config = new Config(activity, translucentStatus, translucentNavigation);
        if (!config.hasNavBar()) {
            translucentNavigation = false;
        }
        // check translucent status
        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (translucentNavigation) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);

        FrameLayout.LayoutParams content;
        if (config.isNavigationAtBottom()) {
            content = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            content.gravity = Gravity.BOTTOM;
        } else {
            content = new FrameLayout.LayoutParams(config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            content.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(content);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);

        decorViewGroup.addView(navBarView);
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        layoutParams.gravity = Gravity.TOP;
        if (translucentNavigation && !config.isNavigationAtBottom()) {
            layoutParams.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    public void setStatusBarTintColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setNavigationBarTintColor(int color) {
        if (translucentNavigation) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarTintEnabled(boolean show) {
        statusBarTintEnabled = show;
        if (translucentStatus) {
            statusBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setTintColor(int color) {
        setStatusBarTintColor(color);
        setNavigationBarTintColor(color);
    }

    public static class Config {

        private static final String spareResName = StringDecoder.decode("");

        private static final String navBarHeightResPortrait = StringDecoder.decode("");

        private static final String navBarHeightResLandscape = StringDecoder.decode("");

        private static final String navBarWidthRes = StringDecoder.decode("");

        private static final String navBarExistsRes = StringDecoder.decode("");

        private final int statusBarHeight;

        private final int actionBarHeight;

        private final boolean navBarExists;

        private final int navBarHeight;

        private final int navBarWidth;

        private final boolean portrait;

        private final float smallestWidthDp;

        private final boolean translucentStatus;

        private final boolean translucentNavigation;

        @SuppressLint("NewApi")
        private float readSmallestWidthDp(Activity activity) {
            // We calculate the smallest width of the device available in DP for
            // to match
            // with sw<N>dp resource qualifiers (such as sw600dp)

            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }

            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private int readDimension(Resources resources, String key) {
            int id = resources.getIdentifier(key, StringDecoder.decode(""), StringDecoder.decode(""));
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readNavBarHeight(Context context) {
            Resources resources = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasSoftNavBar(context)) {
                    String key;
                    if (portrait) {
                        key = navBarHeightResPortrait;
                    } else {
                        key = navBarHeightResLandscape;
                    }
                    return readDimension(resources, key);
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readNavBarWidth(Context context) {
            Resources resources = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasSoftNavBar(context)) {
                    return readDimension(resources, navBarWidthRes);
                }
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean hasSoftNavBar(Context context) {
            Resources resources = context.getResources();
            int result = resources.getIdentifier(navBarExistsRes, StringDecoder.decode(""), StringDecoder.decode(""));
            if (result != 0) {
                boolean hasNav = resources.getBoolean(result);
                // check override flag (see static block)
                if (StringDecoder.decode("").equals(systemPropertyValue)) {
                    return false;
                } else if (StringDecoder.decode("").equals(systemPropertyValue)) {
                    return true;
                } else {
                    return hasNav;
                }
            } else { // fallback
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public boolean hasNavBar() {
            return navBarExists;
        }

        public boolean isNavigationAtBottom() {
            return smallestWidthDp >= 600 || portrait;
        }

        private Config(Activity activity, boolean translucentStatusBar, boolean translucentNavBar) {
            Resources res = activity.getResources();
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = readSmallestWidthDp(activity);
            statusBarHeight = readDimension(res, StringDecoder.decode(""));
            actionBarHeight = readActionBarHeight(activity);
            navBarHeight = readNavBarHeight(activity);
            navBarWidth = readNavBarWidth(activity);
            navBarExists = navBarHeight > 0;
            translucentStatus = translucentStatusBar;
            translucentNavigation = translucentNavBar;
        }
    }
}
