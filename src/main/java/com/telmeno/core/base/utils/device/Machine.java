package com.telmeno.core.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.StringDecoder;

public class Machine {

    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= 19;
    private static boolean isTabletCached;
    private static boolean tabletChecked;

    private static long installTimeCache;
    private static String imeiCache = null;
    private static double[] locationCache;
    private static String macCache = null;
    private static String httpUserAgent;
    private static String webUserAgent;
    private static boolean userAgentRequested = false;
    private static String androidIdCache;

    /**
     * Runs a shell command and returns the first line of its output, trimmed.
     */
    private static String readCommandOutput() {
        String mac = "";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (true) {
                if (line == null) {
                    return null;
                }
                line = input.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
            return mac;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    private static String getWifiMacAddress(Context context) {
        if (context == null)
            return "";
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = manager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null)
            return null;
        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress))
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        return macAddress;
    }

    public static String buildNetworkState(Context context) {
        String str = "";
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo mobNetInfoActivity = connManager.getActiveNetworkInfo();
            if (mobNetInfoActivity == null) {
                return "";
            } else {
                if (mobNetInfoActivity.getType() == ConnectivityManager.TYPE_WIFI) {
                    str = StringDecoder.decode("");
                } else if (mobNetInfoActivity.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (mobNetInfoActivity.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            str = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            str = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            str = StringDecoder.decode("");
                            break;
                        default:
                            str = StringDecoder.decode("");
                            break;
                    }
                } else {
                    str = StringDecoder.decode("");
                }
            }
        } catch (Exception e) {
            return str;
        }
        return str;
    }

    public static String buildVersion(Context context) {
        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    public static int buildVersionCode(Context context) {
        int versionCode=0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private static String getMacFromInterfaces() {
        try {
            String interfaceName = StringDecoder.decode("");
            NetworkInterface networkInterface;
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                networkInterface = interfaces.nextElement();
                if (networkInterface == null) {
                    return "";
                }
                if (!networkInterface.getName().equalsIgnoreCase(interfaceName)) continue;

                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (Byte b : macBytes) {
                    res1.append(String.format(StringDecoder.decode(""), b));
                }

                // drop the trailing separator
                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean gps_enabled = lm.isProviderEnabled(StringDecoder.decode(""));
        boolean network_enabled = lm.isProviderEnabled(StringDecoder.decode(""));
        return gps_enabled || network_enabled;
    }

    private static boolean isLargeScreen(Context context) {
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service!=null&&service.isDebug()) {
            String androidId = AndroidIdUtils.getAndroidId(context, service.getPrdId());
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
        }
        if (androidIdCache != null) {
            return androidIdCache;
        }

        if (service != null && service.isDisableAndroidId()) {
            return "";
        }
        String androidId = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            androidIdCache = androidId;
        }
        return androidId;
    }

    public static String getCnUser(Context context) {
        String cnUser = StringDecoder.decode("");
        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                cnUser = telephonyManager.getSimOperator();
            }
        } catch (Throwable ex) {

        }
        return cnUser;
    }

    public static String getDeviceAndroidId(Context context) {
        if (androidIdCache != null) {
            return androidIdCache;
        }
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null && service.isDisableAndroidId()) {
            return "";
        } else {
            String androidId = null;
            if (context != null) {
                androidId = Settings.Secure.getString(context.getContentResolver(),
                        StringDecoder.decode(""));
                androidIdCache = androidId;
            }
            return androidId;
        }
    }

    public static String getDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(
                StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return "" + width + StringDecoder.decode("") + height;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(
                StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(
                StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        if (imeiCache != null) {
            if (!TextUtils.isEmpty(imeiCache)) {
                String msg = StringDecoder.decode("") + imeiCache;
                LogUtils.logi(StringDecoder.decode(""), msg);
            }
            return imeiCache;
        }
        String device_imei = null;
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String msg = StringDecoder.decode("");
            LogUtils.logw(StringDecoder.decode(""), msg);
            device_imei = "";
        } else if (!sceneAdService.isOnlyPreInit() && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                device_imei = tm.getImei();
            } else {
                device_imei = tm.getDeviceId();
            }
            if (device_imei == null) {
                String msg = StringDecoder.decode("");
                LogUtils.logw(StringDecoder.decode(""), msg);
                device_imei = "";
            } else {
                String msg = StringDecoder.decode("") + device_imei;
                LogUtils.logi(StringDecoder.decode(""), msg);
            }
        } else {
            String msg = StringDecoder.decode("");
            LogUtils.logw(StringDecoder.decode(""), msg);
        }
        imeiCache = device_imei;
        return device_imei;
    }

    public static String getIMSI(Context context) {
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            return telephonyManager.getSubscriberId();
        } else {
            return StringDecoder.decode("");
        }
    }

    public static long getInstallTime(Context context) {
        if (installTimeCache > 0) {
            return installTimeCache;
        }
        PackageManager pm = context.getPackageManager();
        long installTime = 0;
        try {
            PackageInfo pinfo = pm
                    .getPackageInfo(context.getPackageName(), 0);
            installTime = pinfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        installTimeCache = installTime;
        return installTime;
    }

    public static double[] getLocation(Context context) {
        if (locationCache != null) {
            return locationCache;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        if (!isLocationEnabled(context)) {
            return null;
        }
        double[] location = null;

        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // keep the most accurate last known location
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }

        if (bestLocation != null) {
            location = new double[2];
            location[0] = bestLocation.getLongitude();
            location[1] = bestLocation.getLatitude();
            locationCache = location;
        }
        return location;
    }

    public static String getMac(Context context) {
        String macAddress = null;
        if (macCache != null) {
            return macCache;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = readCommandOutput();
        } else {
            macAddress = getMacFromInterfaces();
        }
        if (macAddress != null) {
            macCache = macAddress;
        }
        return macAddress;
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getUserAgentHttp() {
        return httpUserAgent;
    }

    public static String getUserAgentWeb() {
        return webUserAgent;
    }


    public static void initUserAgent(final Context context) {
        if (userAgentRequested) {
            return;
        }
        if (webUserAgent != null || httpUserAgent != null) {
            return;
        }

        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    httpUserAgent = System.getProperty(StringDecoder.decode(""));
                    webUserAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        userAgentRequested = true;
    }


    public static boolean isNetworkOK(Context context) {
        try {
            if (context != null) {
                ConnectivityManager conManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (conManager != null) {
                    NetworkInfo activeNetwork = conManager.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isOpenDevelopmentSettings(Context context){
        int devMode = Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""),
                0);
        return devMode != 0;
    }

    /**
     * 手机是否打开USB调试
     *
     * @param context
     * @return true 为打开了USB调试
     */
    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""),
                0) != 0;
    }

    /**
     * 用于检测应用使用状态的权限是否已开启
     *
     * @param context
     * @return true 为已开启该实用访问权限，否则为未开启
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                int mode = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                            applicationInfo.uid, applicationInfo.packageName);
                    mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                            applicationInfo.uid, applicationInfo.packageName);
                }
                return (mode == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }
        return false;
    }

    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return isTabletCached;
        }
        tabletChecked = true;
        isTabletCached = isLargeScreen(context);
        return isTabletCached;
    }

    public static boolean isWifiEnable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager conManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (conManager != null) {
                    NetworkInfo activeNetwork = conManager.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String language(Context context) {
        Locale l = Locale.getDefault();
        String ret = null;

        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                String allCountriesCode = tm.getSimCountryIso();
                if (allCountriesCode != null && !allCountriesCode.equals("")) {
                    ret = String.format(StringDecoder.decode(""),
                            l.getLanguage().toLowerCase(),
                            allCountriesCode.toLowerCase());
                }
            }
        } catch (Throwable e) {

        }

        if (ret == null || ret.equals("")) {
            ret = String.format(StringDecoder.decode(""),
                    l.getLanguage().toLowerCase(),
                    l.getCountry().toLowerCase());
        }

        return (ret != null ? ret : StringDecoder.decode(""));
    }

    public static String local(Context context) {
        String ret = null;

        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                ret = tm.getSimCountryIso();
            }
        } catch (Throwable e) {

        }

        if (ret == null || ret.equals("")) {
            Locale l = Locale.getDefault();
            ret = l.getCountry().toLowerCase();
        }

        return ret;
    }

    public static boolean singularUserA() {
        return userA(true);
    }

    public static boolean userA(boolean iHigh) {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        Application application = sceneAdService.getApplication();
        String androidId = application == null ? "" : NetSeverUtils.getAndroidId(application);
        if (TextUtils.isEmpty(androidId)) return false;

        // the parity of the last android id character picks the group
        char c = androidId.charAt(androidId.length() - 1);
        boolean r;
        if (c % 2 == 1) {
            r = iHigh;
        } else {
            r = !iHigh;
        }
        LogUtils.logd(null, StringDecoder.decode("") + c + StringDecoder.decode(""));
        return r;
    }
}
