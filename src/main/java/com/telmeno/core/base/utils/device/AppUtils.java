package com.telmeno.core.base.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telmeno.core.base.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.StringDecoder;

public class AppUtils {
    private static long userInstallTime = 0L;

    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        return null;
    }

    public static int getAppIconRes(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                return context.getPackageManager().getApplicationInfo(packageName, 0).icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        return 0;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo info) {
        return context != null && info != null ? info.loadIcon(context.getPackageManager()) : null;
    }

    public static String getAppName(Context context, String packageName) {
        String appName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appName;
    }

    public static String getAppName(Context context, ApplicationInfo info) {
        String appName = "";
        if (context != null && info != null) {
            CharSequence label = info.loadLabel(context.getPackageManager());
            if (label != null) {
                appName = label.toString();
            }
        }

        return appName;
    }

    public static String getSdcardDir() {
        return Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode("")) ? Environment.getExternalStorageDirectory().toString() : null;
    }

    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        return startActivitySafely(context.getApplicationContext(), intent);
    }

    public static Intent createInstallIntent(Context context, File file) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(268435457);
        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.setDataAndType(uri, StringDecoder.decode(""));
        }

        return intent;
    }

    public static Intent getIntentForPkgname(String packageName, Context context) {
        return packageName != null && context != null ? context.getPackageManager().getLaunchIntentForPackage(packageName) : null;
    }

    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                if (activities != null && !activities.isEmpty()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static boolean isAppInstall(Context context, String packageName) {
        boolean installed = false;
        if (context != null && packageName != null) {
            PackageInfo packageInfo = null;

            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
            }

            if (packageInfo != null) {
                installed = true;
            }
        }

        return installed;
    }

    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                return packageManager.getActivityIcon(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        return null;
    }

    public static void gotoCamera(Context context) {
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != 0) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("")}, 1001);
            }
        } else {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(268435456);
            context.startActivity(intent);
        }

    }

    public static void gotoMarketRate(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

    }

    public static void gotoGooglePlay(Context context, String packageName) {
        Uri uri = Uri.parse(StringDecoder.decode("") + packageName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + packageName));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            return null;
        } else {
            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
            ArrayList<String> packageNames = new ArrayList<>();
            Iterator<PackageInfo> iterator = installedPackages.iterator();

            while (iterator.hasNext()) {
                PackageInfo packageInfo = iterator.next();
                // 只收集非系统应用
                if ((packageInfo.applicationInfo.flags & 1) == 0) {
                    packageNames.add(packageInfo.packageName);
                }
            }

            return packageNames;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        boolean launched = true;

        try {
            PackageManager packageManager = context.getPackageManager();
            context.startActivity(packageManager.getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            launched = false;
        }

        return launched;
    }

    public static boolean gotoBrowser(Context context, String url) {
        if (url == null) {
            return false;
        } else {
            boolean started = false;
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent(StringDecoder.decode(""), uri);
                intent.setFlags(268435456);

                try {
                    context.startActivity(intent);
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return started;
        }
    }

    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(268435456);
        startActivitySafely(context, intent);
    }

    public static boolean isInstallAlipay(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        String className = StringDecoder.decode("");
        Class threadClass = null;

        try {
            threadClass = Class.forName(className, false, Application.class.getClassLoader());
        } catch (Throwable e) {
            return processName;
        }

        String methodName = StringDecoder.decode("");

        try {
            Method method = threadClass.getDeclaredMethod(methodName);
            method.setAccessible(true);
            Object result = method.invoke((Object) null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {

        }

        return processName;
    }

    public static String getCurProcessName(Context context) {
        String processName;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode(""))));
            String cmdline = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(cmdline)) {
                return cmdline;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int myPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == myPid) {
                    return info.processName;
                }
            }
            return null;
        }
        return AppUtils.getCurrentProcessNameByActivityThread();
    }

    public static long getUserInstallTime(Context context) {
        if(userInstallTime != 0L) {
            return userInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") +info.firstInstallTime+StringDecoder.decode("") +info.lastUpdateTime);
            userInstallTime = info.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppUtils.userInstallTime;
    }



}
