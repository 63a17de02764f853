/*
 * Checks whether the app may post notifications and opens a settings screen where the user can
 * change that. areNotificationsEnabled chooses by SDK level: always true below 19, a reflective
 * app-ops check from 19 to 23, and NotificationManagerCompat from 24 on. openNotificationSettings
 * builds an Intent whose action, extras and data depend on isTargetModel and the SDK level.
 */
package com.telmeno.core;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.StringDecoder;

/**
 * 通知工具类
 *
 */

public class NotificationUtils {

    /**
     * Reflection names of the check method and the op constant on AppOpsManager, used by
     * areNotificationsEnabled.
     */
    private final static String opMethodName = StringDecoder.decode(
            "");
    private final static String opFieldName = StringDecoder.decode(
            "");

    public static boolean isTargetModel() {
        String model = Build.MODEL;
        // Exact, case-sensitive comparison of Build.MODEL with one model name.
        return StringDecoder.decode("").equals(
                model);
    }

    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        } else if (Build.VERSION.SDK_INT < 24) {
            String methodName = opMethodName;
            String fieldName = opFieldName;

            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(
                    ""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass;
            Method opMethod;

            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Looks up a method taking (int, int, String) and an int field, then invokes the
                // method with that op value, the app uid and the package name. Notifications count
                // as enabled only when it returns MODE_ALLOWED.
                opMethod = appOpsClass.getMethod(methodName, Integer.TYPE,
                        Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(
                        fieldName);

                // The field is read as a static, so the argument passed to get is ignored.
                int value = (Integer) opField.get(Integer.class);
                return ((Integer) opMethod.invoke(mAppOps,
                        value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                // Any reflection failure is printed, and the method falls through to return false.
                e.printStackTrace();
            }
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return false;
    }

    /**
     * 跳转到通知设置页面
     */
    public static void openNotificationSettings(Context mContext) {

        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The matched model and SDK 21 or below both send a data URI built from a scheme and the
        // package name. SDK 22 to 25 and SDK 26 and up both send the package name and uid as
        // extras instead.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(
                    ""));
            String pkg = mContext.getPackageName();
            Uri uri = Uri.fromParts(StringDecoder.decode(""), pkg, null);
            intent.setData(uri);
        } else {
            if (Build.VERSION.SDK_INT >= 26) {

                intent.setAction(StringDecoder.decode(
                        ""));
                String packageName = mContext.getPackageName();
                intent.putExtra(StringDecoder.decode(""),
                        packageName);
                int uid = mContext.getApplicationInfo().uid;
                intent.putExtra(StringDecoder.decode(""), uid);

            } else if (Build.VERSION.SDK_INT > 21) {
                intent.setAction(StringDecoder.decode(
                        ""));
                String packageName = mContext.getPackageName();
                intent.putExtra(StringDecoder.decode(""),
                        packageName);
                int uid = mContext.getApplicationInfo().uid;
                intent.putExtra(StringDecoder.decode(""), uid);
            } else {
                intent.setAction(StringDecoder.decode(
                        ""));
                String pkg = mContext.getPackageName();
                Uri uri = Uri.fromParts(StringDecoder.decode(""), pkg, null);
                intent.setData(uri);
            }
        }
        mContext.startActivity(intent);
    }
}
