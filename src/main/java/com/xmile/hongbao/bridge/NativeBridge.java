package com.xmile.hongbao.bridge;

import android.widget.Toast;

import com.xmile.hongbao.AppActivity;

/**
 * 游戏脚本调用的原生方法
 */
public class NativeBridge {

    /**
     * Posts to the UI thread, so any thread may call it; text and subtitle show as two lines.
     */
    public static void xm_jsbridge_showCustomtoast(String text, String subtitle) {
        AppActivity.instance.runOnUiThread(() ->
                Toast.makeText(AppActivity.instance, text + "\n" + subtitle, Toast.LENGTH_LONG).show());
    }

    public static void xm_jsbridge_showVideoToast(String text) {
        AppActivity.instance.runOnUiThread(() ->
                Toast.makeText(AppActivity.instance, text, Toast.LENGTH_SHORT).show());
    }
}
