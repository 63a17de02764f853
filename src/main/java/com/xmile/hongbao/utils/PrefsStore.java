package com.xmile.hongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.base.utils.device.Md5Utils;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.XmileApplication;
import com.xmile.hongbao.def.AppConfigDef;

/**
 * 本地存储与几个工具方法
 */
public class PrefsStore {
    private static final String PREFS_NAME = "xm_game";

    /**
     * Looked up on every call; XmileApplication.instance must already be set.
     */
    private static SharedPreferences prefs() {
        return XmileApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * 以密钥签名：MD5(data&key=key)
     */
    public static String signWithKey(String key, String data) {
        // Example: data "a=1" with key "k" hashes the string "a=1&key=k".
        return Md5Utils.MD5Encode(data + "&key=" + key);
    }

    /**
     * 调试包里弹出提示
     */
    public static void showDebugMessage(String msg) {
        if (AppConfigDef.debug) {
            // Must be called on the UI thread, unlike NativeBridge, which posts its toasts.
            Toast.makeText(AppActivity.instance, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 按游戏传来的位置摆放广告容器：top 为距顶部的距离，width/height 为宽高
     */
    public static void applyAnchor(FrameLayout container, int top, float width, float height) {
        // The container must already sit in a FrameLayout; width and height are truncated, so
        // 120.9 becomes 120.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.topMargin = top;
        params.width = (int) width;
        params.height = (int) height;
        container.setLayoutParams(params);
    }
}
