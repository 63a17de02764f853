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

    private static SharedPreferences prefs() {
        return XmileApplication.a.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * 以密钥签名：MD5(data&key=key)
     */
    public static String signWithKey(String key, String data) {
        return Md5Utils.MD5Encode(data + "&key=" + key);
    }

    /**
     * 调试包里弹出提示
     */
    public static void showDebugMessage(String msg) {
        if (AppConfigDef.debug) {
            Toast.makeText(AppActivity.instance, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 把广告容器放到锚点处：gravity 为锚点，x/y 为相对锚点的偏移
     */
    public static void applyAnchor(FrameLayout container, int gravity, float x, float y) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.gravity = gravity;
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        container.setLayoutParams(params);
    }
}
