package com.telmeno.core.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.AdStatUploader;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * <p>
 * 功能：android广告数据统计
 */
public class AdStatisticController {

    public AdStatUploader uploader;
    public static volatile AdStatisticController uniqInstance;

    public Context appContext;

    public static AdStatisticController getInstance(Context context) {
        if (uniqInstance == null) {
            synchronized (AdStatisticController.class) {
                if (uniqInstance == null) {
                    uniqInstance = new AdStatisticController(context);
                }
            }
        }
        return uniqInstance;
    }

    public AdStatisticController(Context context) {
        appContext = context.getApplicationContext();
        uploader = new AdStatUploader(context.getApplicationContext());
    }

    public final void sendStatistic(String sdkId, String sceneId, String scene, int mode,
            int actionCode, SceneAdRequest request, Map<String, Object> params, Map<String, Object> userParam) {
        JSONObject allParams = new JSONObject();
        String name = "";
        int sdkIdint = -1;
        try {
            sdkIdint = Integer.parseInt(sdkId);
        } catch (Exception e) {
        }
        try {
            allParams.put(StringDecoder.decode(""), sdkIdint);
            allParams.put(StringDecoder.decode(""), sceneId);
            allParams.put(StringDecoder.decode(""), actionCode);
            allParams.put(StringDecoder.decode(""), scene);
            allParams.put(StringDecoder.decode(""), mode > 0 ? String.valueOf(mode) : "");
            allParams.put(StringDecoder.decode(""), TextUtils.equals(sceneId, StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""));
            if (request != null) {
                allParams.put(StringDecoder.decode(""), request.getActivityEntrance());
                allParams.put(StringDecoder.decode(""), request.getActivitySource());
            }
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    allParams.put(entry.getKey(), entry.getValue());
                }
            }
            if (userParam == null){
                userParam = new HashMap<>();
            }
            String cityName = null;
            WxUserLoginResult user = ModuleService.getService(IUserService.class).getWxUserInfo();
            if (user != null) {
                cityName = user.getCurrentCity();
            }
            userParam.put(StringDecoder.decode(""), cityName);

            JSONObject userObj = new JSONObject(userParam);
            allParams.put(StringDecoder.decode(""), userObj);

            ISdkConfigService configModuleService = ModuleService.getService(ISdkConfigService.class);
            int showTime = configModuleService.getAdShowTimes(appContext);
            if (showTime > 0) {
                allParams.put(StringDecoder.decode(""), showTime);
            }
            int clickTime = configModuleService.getAdClickTimes(appContext);
            if (clickTime > 0) {
                allParams.put(StringDecoder.decode(""), clickTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 按行为类型选择上报事件名，其余类型不上报
        switch (actionCode) {
            case 0:
                name = StringDecoder.decode("");
                break;
            case 1:
                name = StringDecoder.decode("");
                break;
            case 3:
                name = StringDecoder.decode("");
                break;
            case 4:
                name = StringDecoder.decode("");
                break;
            case 5:
                name = StringDecoder.decode("");
                break;

            default:
                break;
        }
        if (!TextUtils.isEmpty(name)) {
            JSONObject userParams = allParams.optJSONObject(StringDecoder.decode(""));
            if (userParams != null) {
                allParams.remove(StringDecoder.decode(""));
                try{
                    for (Iterator iterator = userParams.keys();iterator.hasNext();){
                        String key = (String) iterator.next();
                        allParams.put(key,userParams.opt(key));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            ThirdPartyFactory.getStatistics().execUpload(appContext, name, allParams);
        }
    }


    public void adShowed(SceneAdRequest request, String sdkId, String scene, int mode, Map<String, Object> params) {
        sendStatistic(sdkId, request.getSceneAdIdInt(), scene, mode, 0, request, params, null);
    }

    public void adShowed(SceneAdRequest request, String sdkId, String scene, int mode, Map<String, Object> params,Map<String,Object> userParams) {
        sendStatistic(sdkId, request.getSceneAdIdInt(), scene, mode, 0, request, params, userParams);
    }

    public void adClicked(SceneAdRequest request, String sdkId, String scene, int mode, Map<String, Object> params) {
        sendStatistic(sdkId, request.getSceneAdIdInt(), scene, mode, 1, request, params, null);
    }

    public void adClicked(SceneAdRequest request, String sdkId, String scene, int mode, Map<String, Object> params,Map<String,Object> userParams) {
        sendStatistic(sdkId, request.getSceneAdIdInt(), scene, mode, 1, request, params, userParams);
    }

    public void adInstall(String sdkId, String sceneId, String scene, int mode, Map<String, Object> params) {
        sendStatistic(sdkId, sceneId, scene, mode, 2, null, params, null);
    }



    public void adDownload(String sdkId, String sceneId, String scene, int mode, Map<String, Object> params) {
        sendStatistic(sdkId, sceneId, scene, mode, 4, null, params, null);
    }

    public void adPreDownload(String sdkId, String scene, int mode, Map<String, Object> params) {
        sendStatistic(sdkId, StringDecoder.decode(""), scene, mode, 5, null, params, null);
    }
    public void adVideo(String sdkId, String sceneId, String scene, int mode, Map<String, Object> params) {
        sendStatistic(sdkId, sceneId, scene, mode, 3, null, params, null);
    }

    public void adErrorStat(int errorCode,String error, String errorMsg, String adPlanId, String sceneId) {
        Response.Listener<JSONObject> listener = response -> {
                LogUtils.logd(null, StringDecoder.decode(""));
            };
        Response.ErrorListener errorListeners = error1 ->
                LogUtils.loge(null, StringDecoder.decode("") + error1.getMessage());
        uploader.uploadAdError(errorCode, error, errorMsg, adPlanId, sceneId, listener, errorListeners);
    }
}
