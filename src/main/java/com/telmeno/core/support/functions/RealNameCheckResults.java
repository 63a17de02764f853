package com.telmeno.core.support.functions;

import android.app.Activity;
import android.widget.Toast;

import com.telmeno.core.R;

/**
 * 实名校验的结果处理
 */
public class RealNameCheckResults {

    /**
     * 未登录就关掉了登录框：离开游戏
     */
    public static void leaveGame(Activity activity) {
        // Finishing this activity closes the game screen, and no result is returned.
        activity.finish();
    }

    /**
     * 登录成功：提示后继续游戏
     */
    public static void showPassed(Activity activity) {
        // Shows a short toast only; the caller continues the game itself.
        Toast.makeText(activity, R.string.real_name_passed, Toast.LENGTH_SHORT).show();
    }
}
