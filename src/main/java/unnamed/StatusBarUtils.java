package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;

import java.lang.reflect.Field;

/**状态栏相关的工具类
 *
 */

public class StatusBarUtils {
    private static int statusbar_height;

    private static int getDefaultHeight() {
        return SizeUtils.dp2px(36.0F);
    }

    private static int getHeight(Resources res) {
        int statusBarHeightId = res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        return statusBarHeightId > 0 ? res.getDimensionPixelSize(statusBarHeightId) : -1;
    }

    public static void setLightStatusBar(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }


    public static int getStatusBarHeight(Resources res){
        if(res == null){
            return getDefaultHeight();
        }
        if(statusbar_height <= 0){
            try {
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                int x = Integer.parseInt(field.get(obj).toString());
                statusbar_height = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(statusbar_height <= 0){
            statusbar_height = getHeight(res);
        }
        if(statusbar_height <= 0){
            statusbar_height = getDefaultHeight();
        }

        return statusbar_height;
    }

    /**设置状态栏高度
     */
    public static void applyStatusBarHeight(Context context, View v){
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            int setHeight = getStatusBarHeight(context.getResources());
            if (params != null ) {
                params.height = setHeight;
                v.setLayoutParams(params);
            }
        }
    }

    public static void setStatusBarStyle(@NonNull Activity activity, boolean lightText, int startColor, int endColor){
        Window window = activity.getWindow();
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(startColor);
                if(lightText){
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(endColor);
            }

        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
                mTintManager.setStatusBarTintEnabled(true);
                mTintManager.setStatusBarTintColor(endColor);
            }catch (Exception e){

            }
        }
    }

    public static void setStatusBarMode(Activity activity, boolean isDark){
        if(activity == null) {
            return;
        }
        isDark = !isDark;
        setStatusBarStyle(activity, isDark, 0, isDark ? 0x33000000 : Color.TRANSPARENT);
    }


    public static void setFullScreen(Window mWindow) {
        if (Build.VERSION.SDK_INT < 19) {
            mWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            mWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
