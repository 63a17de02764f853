package com.xmile.hongbao;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bgrj.diary.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.def.AppConfigDef;

import unnamed.AppInitManager;

/**
 * Application entry point. It fills AppGlobalData, then initialises the modules in order, with ads
 * last.
 */
public class XmileApplication extends Application {
    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppGlobalData.packageName = getPackageName();
        AppGlobalData.appName = getString(R.string.app_name);
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppGlobalData.versionName = pi.versionName;
            AppGlobalData.versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Set first, so logging from the inits below already follows the debug flag.
        LogUtils.setDebug(AppConfigDef.debug);
        // Initialised before anything below that may look up a service through ModuleService.
        ModuleService.init(this);
        BaseApplicationProxy.init(this);
        AntiAddictionAPI.getInstance().init(this);
        ImageOptionUtils.initImageLoaderConfig(this);
        AppInitManager.getInstance().initAds();
    }
}
