/*
 * Fetches a device id from the Main SDK, keeps it in shared preferences and uploads it through the
 * user service. init checks the app key, restores any stored id into AdCoreContext, configures
 * Main and calls requestCdid. Main's callback goes to handleCdidResult, which retries once on an
 * empty or all-zero id and otherwise passes the id to updateCdid. updateCdid uploads a changed id
 * when user info exists, or parks it in pendingCdid until retryPendingUpload runs.
 */
package com.telmeno.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.toast.ToastUtils;

import org.json.JSONObject;

import unnamed.CdidCallback;
import unnamed.StringDecoder;

public class CdidManager {
    private Context context;
    private static volatile CdidManager instance;
    /**
     * Counts failed lookups and is never reset, so only the first failure in this instance's
     * lifetime triggers a second request.
     */
    private int retryCount = 0;
    /**
     * An id that changed while no user info was available; retryPendingUpload uploads it and then
     * clears it.
     */
    private String pendingCdid;

    /**
     * Asynchronous: Main delivers the id later through handleCdidResult. It needs context, which
     * init sets before the first call.
     */
    private void requestCdid(){
        String channel = AdCoreContext.getChannel();
         Main.getQueryID(context, channel, null, 1, sm -> handleCdidResult(sm));
    }

    private static void logNetworkError(VolleyError e) {
        String prefix = StringDecoder.decode("");
        String msg = prefix + e.networkResponse;
        String tag = StringDecoder.decode("");
        com.telmeno.core.base.utils.log.LogUtils.logi(tag, msg);
    }

    private void handleCdidResult(String cdid) {
        // gotCdid becomes true only if the trimmed id has a character other than '0'. So null, "",
        // "  " and "0000" all fail, while "00a0" succeeds.
        boolean gotCdid = false;
        //空或者剔除空格后全部都是0
        if (!TextUtils.isEmpty(cdid)) {
            for (char c : cdid.trim().toCharArray()) {
                if (c != '0') {
                    gotCdid = true;
                    break;
                }
            }
        }
        String msg = StringDecoder.decode("") + cdid;
        LogUtils.logi(StringDecoder.decode(""), msg);

        if (!gotCdid) {
            msg = StringDecoder.decode("");
            LogUtils.loge(StringDecoder.decode(""), msg);
            if (AdCoreContext.isDebug() && Machine.isNetworkOK(context)) {
                ToastUtils.showSingleToast(context, msg, true);
            }
            // First failure: retryCount becomes 1, a new request starts and the method returns
            // before the callback. Second failure: it becomes 2, so there is no retry and the
            // callback gets false.
            retryCount++;
            if (retryCount <= 1) {
                requestCdid();
                return; 
            }
        }else{
            msg = StringDecoder.decode("");
            LogUtils.logi(StringDecoder.decode(""), msg);
            updateCdid(cdid);
        }

        // Even on failure, the callback receives the id AdCoreContext already holds, such as one
        // restored from preferences in init.
        CdidCallback callback = AdCoreContext.getConfig().getCdidCallback();
        if (callback != null) {
            callback.onResult(gotCdid, AdCoreContext.getDeviceInfo().getCdid());
        }
    }

    /**
     * Writes the id under the same preferences file and key that init reads, so the next launch
     * starts with it.
     */
    private void saveCdid(String newCdid, JSONObject jobj) {
        SharePrefenceUtils spUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        String prefKey = StringDecoder.decode("");
        spUtils.putString(prefKey, newCdid);
        String msg = StringDecoder.decode("");
        LogUtils.logi(StringDecoder.decode(""), msg);
    }

    /**
     * Double-checked locking; the volatile field makes the new instance visible to other threads.
     */
    public static CdidManager getInstance() {
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        return instance;
    }

    private void updateCdid(String remoteCdid) {
        String localCdid = AdCoreContext.getDeviceInfo().getCdid();
        // Only a changed id is stored and uploaded; an unchanged id only logs a warning.
        if (!remoteCdid.equals(localCdid)) {
            AdCoreContext.setCdid(remoteCdid);
            // without user info, keep the cdid for a later upload
            IUserService userSvc = ModuleService.getService(IUserService.class);
            if (userSvc.getWxUserInfo() == null) {
                pendingCdid = remoteCdid;
                String msg = StringDecoder.decode("");
                LogUtils.logw(StringDecoder.decode(""), msg);
                return;
            }
            uploadCdid(remoteCdid);
        } else {
            String msg = StringDecoder.decode(
                    "");
            LogUtils.logw(StringDecoder.decode(""), msg);
        }
    }

    /**
     * On success the id is persisted through saveCdid; on failure only the network response is
     * logged.
     */
    private void uploadCdid(String cdid) {
        IUserService userSvc = ModuleService.getService(IUserService.class);
        userSvc.updateUserCdid(cdid, resp -> saveCdid(cdid, resp), e -> logNetworkError(e));
    }

    /**
     * Must run before the other methods because it sets context. With no app key it reports false
     * with a null id and returns, leaving Main uninitialized.
     */
    public void init(Application ctx, AdCoreConfig cfg) {
        String appKey = cfg.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            CdidCallback callback = cfg.getCdidCallback();
            if (callback != null) {
                callback.onResult(false, null);
            }
            String msg = StringDecoder.decode("");
            LogUtils.logw(null, msg);
            return;
        }

        this.context = ctx;

        // use local cdid if exist
        SharePrefenceUtils spUtils = new SharePrefenceUtils(ctx, StringDecoder.decode(""));
        String prefKey = StringDecoder.decode("");
        String localCdid = spUtils.getString(prefKey);
        // The stored id is applied at once, so an id is available before the asynchronous lookup
        // finishes.
        if (!TextUtils.isEmpty(localCdid)) {
            AdCoreContext.setCdid(localCdid);
        }

        // init the SDK and query the id
        Main.init(ctx, appKey);
        String key1 = StringDecoder.decode("");
        String val1 = StringDecoder.decode("");
        Main.setConfig(key1, val1);
        String key2 = StringDecoder.decode("");
        String val2 = StringDecoder.decode("");
        Main.setConfig(key2, val2);
        // The lookup starts only after Main is initialized and both config entries are set.
        requestCdid();
    }

    public void retryPendingUpload() {
        // Clearing after the upload call means later calls do nothing until updateCdid parks a new
        // id.
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
    }
}
