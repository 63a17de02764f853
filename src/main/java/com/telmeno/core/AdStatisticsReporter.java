package com.telmeno.core;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.controller.AdEventController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.AdRequestInfo;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.net.NetUtil;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class AdStatisticsReporter {

    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        errorMessages.put(200, "");
    }

    private final Map<String, Object> commonParams;

    private static class SingletonHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public static String logTag;

    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    private Map<String, Object> buildCommonParams() {
        Map<String, Object> params = new HashMap<>();

        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        String androidVersion = android.os.Build.VERSION.RELEASE;
        if (androidVersion == null) {
            androidVersion = StringDecoder.decode("");
        }
        params.put(StringDecoder.decode(""), androidVersion);
        params.put(StringDecoder.decode(""), androidVersion);

        String deviceid = StatisticsDataAUtils.getDeviceUuid();
        params.put(StringDecoder.decode(""), deviceid);

        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getDeviceUuid());

        String brand = Build.BRAND;
        params.put(StringDecoder.decode(""), brand);

        String model = android.os.Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            params.put(StringDecoder.decode(""), model.trim());
            params.put(StringDecoder.decode(""), model.trim());
        }

        PackageInfo info;
        try {
            info = AdCoreContext.getContext().getPackageManager().getPackageInfo(AdCoreContext.getContext().getPackageName(), 0);
            params.put(StringDecoder.decode(""), info.versionName);
            params.put(StringDecoder.decode(""), info.versionCode);
            params.put(StringDecoder.decode(""), info.versionName);
        } catch (Exception e) {
            //ignore
        }

        DisplayMetrics dm = AdCoreContext.getContext().getResources().getDisplayMetrics();
        int realWidth = dm.widthPixels;
        int realHeight = dm.heightPixels;
        int rotation = 0;
        try {
            WindowManager windowManager = (WindowManager) AdCoreContext.getContext().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();

                display.getRealSize(size);
                realWidth = size.x;
                realHeight = size.y;
            }
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenWidth(rotation, realWidth, realHeight));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenHeight(rotation, realWidth, realHeight));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenWidth(rotation, realWidth, realHeight));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenHeight(rotation, realWidth, realHeight));
        } catch (Exception e) {
            params.put(StringDecoder.decode(""), realWidth);
            params.put(StringDecoder.decode(""), realHeight);
            params.put(StringDecoder.decode(""), realWidth);
            params.put(StringDecoder.decode(""), realHeight);
        }

        String androidId = Machine.getDeviceAndroidId(AdCoreContext.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(""), androidId);
            params.put(StringDecoder.decode(""), androidId);
        }
        String channel = AdCoreContext.getChannel();
        params.put(StringDecoder.decode(""), channel);
        params.put(StringDecoder.decode(""), 23122);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        return Collections.unmodifiableMap(params);
    }

    public static void reportAdClick(StatisticsAdBean bean) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), bean.getAdClickTake());
            obj.put(StringDecoder.decode(""), bean.isInstall());
            if (bean.getIsCilckSame() != null) {
                obj.put(StringDecoder.decode(""), bean.getIsCilckSame());
            }
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportRequestResult(AdRequestInfo requestInfo) {
        JSONObject obj = new JSONObject();
        try {
            putRequestInfoFields(requestInfo, obj);
            obj.put(StringDecoder.decode(""), requestInfo.isSuccess());
            obj.put(StringDecoder.decode(""), requestInfo.getResultCode());
            obj.put(StringDecoder.decode(""), requestInfo.getResultMessage());
            obj.put(StringDecoder.decode(""), requestInfo.getErrorType());
            long unitDuration = requestInfo.getUnitDuration();
            if (unitDuration > 0) {
                obj.put(StringDecoder.decode(""), unitDuration);
            }
            obj.put(StringDecoder.decode(""), requestInfo.getPrepareTake());
            obj.put(StringDecoder.decode(""), requestInfo.getStgTake());
            int fetchTake = requestInfo.getFetchTake();
            // 负值时上报固定的字符串而不是数值
            Object fetchValue;
            if (fetchTake >= 0) {
                fetchValue = fetchTake;
            } else {
                fetchValue = StringDecoder.decode("");
            }
            obj.put(StringDecoder.decode(""), fetchValue);
            int fillTake = requestInfo.getFillTake();
            obj.put(StringDecoder.decode(""), fillTake > 0 ? fillTake : -1);
            LogUtils.logd(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            LogUtils.logd(StringDecoder.decode(""),
                    StringDecoder.decode("") + unitDuration + StringDecoder.decode("")
                            + StringDecoder.decode("") + StringDecoder.decode("") + requestInfo.getPrepareTake()
                            + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("")
                            + requestInfo.getStgTake() + StringDecoder.decode("") + StringDecoder.decode("")
                            + StringDecoder.decode("") + fetchTake + StringDecoder.decode("")
                            + StringDecoder.decode("") + StringDecoder.decode("") + fillTake
                            + StringDecoder.decode(""));
            LogUtils.logd(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(""), obj);
    }

    public static void reportAdClose(StatisticsAdBean bean) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdCloseTake());
            if (bean.getIsCilckSame() != null) {
                obj.put(StringDecoder.decode(""), bean.getIsCilckSame());
            }
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdClickSimple(StatisticsAdBean bean) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), bean.getAdClickTake());
            obj.put(StringDecoder.decode(""), bean.isInstall());
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportAdReward(StatisticsAdBean bean) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdRewardTake());
            if (bean.getIsShowWithView() != null) {
                obj.put(StringDecoder.decode(""), bean.getIsShowWithView());
            }
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportStrategyConfig(StatisticsAdBean bean) {
        JSONObject obj = new JSONObject();
        try {
            putPositionFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getStgType());
            obj.put(StringDecoder.decode(""), bean.getStgId());
            obj.put(StringDecoder.decode(""), bean.getStgName());
            obj.put(StringDecoder.decode(""), bean.getCrowdId());
            obj.put(StringDecoder.decode(""), bean.getAdModule());
            obj.put(StringDecoder.decode(""), bean.getAdModuleName());
            obj.put(StringDecoder.decode(""), bean.getConfigResultCode());
            obj.put(StringDecoder.decode(""), bean.getConfigResultMessage());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            obj.put(StringDecoder.decode(""), bean.getSessionId());
            putLimitFields(obj, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(obj, bean);
        getInstance().uploadEvent(StringDecoder.decode(""), obj);

    }

    public static void reportAdRequestStart(StatisticsAdBean bean) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), bean.getAdPosId());
            obj.put(StringDecoder.decode(""), bean.getSessionId());
            obj.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            obj.put(StringDecoder.decode(""), AdCoreContext.getConfig().getPrdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(obj, bean);
        getInstance().uploadEvent(StringDecoder.decode(""), obj);
    }

    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.instance;
    }

    private JSONObject buildReportPayload(String event, JSONObject data) throws JSONException {
        JSONObject report = new JSONObject(commonParams);
        String channel = ChannelProvider.getChannel(AdCoreContext.getContext());
        report.put(StringDecoder.decode(""), channel);
        String cityName = null;
        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult result = userService.getWxUserInfo();
        if (result != null) {
            cityName = result.getCurrentCity();
        }
        report.put(StringDecoder.decode(""), cityName);
        String datetime = new Timestamp(System.currentTimeMillis()).toString();
        report.put(StringDecoder.decode(""), datetime);
        StatisticsDataAUtils.mergeJsonObject(data, report);
        boolean mInnerChannel = channel.equals(StringDecoder.decode("")) ? true : false;
        report.put(StringDecoder.decode(""), mInnerChannel);
        report.put(StringDecoder.decode(""), channel);
        report.put(StringDecoder.decode(""), true);

        if (AdCoreContext.isDebug()) {
            JSONObject mText = new JSONObject();
            if (event.startsWith(StringDecoder.decode(""))) {
                mText.put(event, data);
            } else {
                mText.put(event, report);
            }
            LogUtils.logd(logTag, JsonUtils.formatJson(mText.toString()));
        }
        return report;
    }

    public static void reportAdRequest(StatisticsAdBean bean) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportAdRequestWithCode(StatisticsAdBean bean, int resultCode) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            obj.put(StringDecoder.decode(""), resultCode);
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void reportSourceRequest(StatisticsAdBean bean, int resultCode, String msg) {
        if (bean == null) return;
        // 不需要上报的请求只在调试模式下打印
        if (!bean.isSourceRequestUpload()) {
            if (AdCoreContext.isDebug()) {
                JSONObject obj = new JSONObject();
                try {
                    putAdFields(bean, obj);
                    obj.put(StringDecoder.decode(""), resultCode);
                    obj.put(StringDecoder.decode(""), msg);
                    obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
                    obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                    obj.put(StringDecoder.decode(""), bean.getAdRequestTake());
                    if (bean.getS2SRequestPriceTake() > 0) {
                        obj.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        obj.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), obj);
                    LogUtils.logd(logTag, JsonUtils.formatJson(jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (bean.getStgType().equals(StringDecoder.decode(""))) {
            if (!StringDecoder.decode("").equals(bean.getPriority())) {
                if (!isInBlacklist(resultCode, msg)) {
                    if (AdCoreContext.isDebug()) {
                        JSONObject obj = new JSONObject();
                        try {
                            putAdFields(bean, obj);
                            obj.put(StringDecoder.decode(""), resultCode);
                            obj.put(StringDecoder.decode(""), msg);
                            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
                            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                            obj.put(StringDecoder.decode(""), bean.getAdRequestTake());
                            if (bean.getS2SRequestPriceTake() > 0) {
                                obj.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                obj.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject.put(StringDecoder.decode(""), obj);
                            LogUtils.logd(logTag, JsonUtils.formatJson(jsonObject.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            } else {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        }
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), resultCode);
            obj.put(StringDecoder.decode(""), msg);
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0) {
                obj.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0) {
                obj.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
            }
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportStratifyInfo(StatisticsAdBean bean, long stratifyStartTime, long stratifyFinishTime, long stratifyTake) {
        JSONObject obj = new JSONObject();
        try {
            putPositionFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getSourceId());
            obj.put(StringDecoder.decode(""), bean.getPlacementId());
            obj.put(StringDecoder.decode(""), bean.getStgId());
            obj.put(StringDecoder.decode(""), bean.getStgName());
            obj.put(StringDecoder.decode(""), bean.getCrowdId());
            obj.put(StringDecoder.decode(""), bean.getAdModule());
            obj.put(StringDecoder.decode(""), bean.getAdModuleName());
            obj.put(StringDecoder.decode(""), bean.getStgType());
            obj.put(StringDecoder.decode(""), bean.getAdEcpm());
            obj.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            obj.put(StringDecoder.decode(""), bean.getFillCount());
            obj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), bean.getPriority());
            obj.put(StringDecoder.decode(""), bean.getWeight());
            obj.put(StringDecoder.decode(""), bean.getStratifyBestWaiting());
            obj.put(StringDecoder.decode(""), stratifyStartTime);
            obj.put(StringDecoder.decode(""), stratifyFinishTime);
            obj.put(StringDecoder.decode(""), stratifyTake);

            obj.put(StringDecoder.decode(""), bean.getSessionId());
            obj.put(StringDecoder.decode(""), bean.isUseLocalStg());
            obj.put(StringDecoder.decode(""), bean.getCachePlacementId()); // 缓存的placementId
            obj.put(StringDecoder.decode(""), bean.getCacheSourceId()); // 缓存的sourcePlatform
            if (bean.getCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), bean.getCachePlacementEcpm()); // 缓存的ecpm
            }
            obj.put(StringDecoder.decode(""), bean.getCachePlacementPriority()); // 缓存的priority

            obj.put(StringDecoder.decode(""), bean.getCurrentPlacementId()); // 非缓存的placementId
            obj.put(StringDecoder.decode(""), bean.getCurrentSourceId()); // 非缓存的sourcePlatform
            if (bean.getCurrentPlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), bean.getCurrentPlacementEcpm()); // 非缓存的ecpm
            }
            obj.put(StringDecoder.decode(""), bean.getCurrentPlacementPriority()); // 非缓存的priority

            if (bean.getCacheTake() > 0) {
                obj.put(StringDecoder.decode(""), bean.getCacheTake()); // 缓存耗时
            }

            obj.put(StringDecoder.decode(""), bean.getLimitType());
            if (!TextUtils.isEmpty(bean.getLimitStg())) {
                obj.put(StringDecoder.decode(""), bean.getLimitStg()); // 限制的stg，限制stg的时候这个字段有值
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                obj.put(StringDecoder.decode(""), bean.getLimitAdId()); // 限制的adId
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                obj.put(StringDecoder.decode(""), bean.getLimitPlatform()); // 限制的广告资源平台
            }
            if (!TextUtils.isEmpty(bean.getMSessionId())) {
                obj.put(StringDecoder.decode(""), bean.getMSessionId());
            }
            obj.put(StringDecoder.decode(""), bean.getPreloadType());
            obj.put(StringDecoder.decode(""), bean.isPredict()); // 是否预测
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                obj.put(StringDecoder.decode(""), bean.getPredictEcpm()); // 预测价格
            }
            if (!TextUtils.isEmpty(bean.getPredictId())) {
                obj.put(StringDecoder.decode(""), bean.getPredictId()); // 预测ID
            }
            putLimitFields(obj, bean);
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 限制stg类型
     */
    public static void applyPositionLimits(StatisticsAdBean bean, PositionConfigBean positionConfigBean) {
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            String text = StringDecoder.decode("") + positionConfigBean.getLimitStg();
            LogUtils.logi(StringDecoder.decode(""), text);
            bean.setLimitStg(positionConfigBean.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            if (AdCoreContext.isDebug()) {
                String text = StringDecoder.decode("") + JSON.toJSONString(positionConfigBean.getLimitAdId());
                LogUtils.logi(StringDecoder.decode(""), text);
            }
            bean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdCoreContext.isDebug()) {
                String text = StringDecoder.decode("") + JSON.toJSONString(positionConfigBean.getLimitPlatform());
                LogUtils.logi(StringDecoder.decode(""), text);
            }
            bean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
    }

    public static void reportAdImpression(StatisticsAdBean bean, AdRequestInfo requestInfo, int resultCode, String msg) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), resultCode);
            obj.put(StringDecoder.decode(""), msg);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                obj.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
            }
            obj.put(StringDecoder.decode(""), bean.getImpressionType());
            obj.put(StringDecoder.decode(""), bean.getImpressionOrder());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }
            long duration = bean.getAdImpressingTake();
            if (duration > 0) {
                obj.put(StringDecoder.decode(""), duration);
            }
            if (requestInfo != null) {
                if (!TextUtils.isEmpty(requestInfo.getSessionId())) {
                    obj.put(StringDecoder.decode(""), requestInfo.getSessionId());
                }
                if (requestInfo.getFilled() != null) {
                    obj.put(StringDecoder.decode(""), requestInfo.getFilled());
                }
            }
            obj.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            obj.put(StringDecoder.decode(""), bean.getTotalImpTimes());
            if (bean.getIsShowWithView() != null) {
                obj.put(StringDecoder.decode(""), bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                obj.put(StringDecoder.decode(""), bean.getIsSameResource());
            }
            obj.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(AdCoreContext.getContext()));
            obj.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(AdCoreContext.getContext()));
            obj.put(StringDecoder.decode(""), NetUtil.isVPN());
            putEventData(obj, bean);
            if (resultCode == 200) {
                getInstance().uploadEvent(StringDecoder.decode(""), obj);
            } else {
                getInstance().uploadEvent(StringDecoder.decode(""), obj);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), errorInfo.getCode());
            obj.put(StringDecoder.decode(""), errorInfo.getMessage());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdRewardTake());
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportCachePoolImpression(StatisticsAdBean bean, String siteId, int configVersion, String statisticsIds) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), configVersion);
            if (!TextUtils.isEmpty(statisticsIds)) {
                obj.put(StringDecoder.decode(""), statisticsIds);
            }
            if (!TextUtils.isEmpty(siteId)) {
                obj.put(StringDecoder.decode(""), siteId);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                obj.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
            }
            obj.put(StringDecoder.decode(""), bean.getImpressionType());
            obj.put(StringDecoder.decode(""), bean.getImpressionOrder());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }

            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }
            obj.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            obj.put(StringDecoder.decode(""), bean.getTotalImpTimes());

            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private static void putPositionFields(StatisticsAdBean adBean, JSONObject obj) {
        try {
            obj.put(StringDecoder.decode(""), adBean.getPositionId());
            obj.put(StringDecoder.decode(""), adBean.getAdPosId());
            obj.put(StringDecoder.decode(""), adBean.getAdPosDbId());
            if (!TextUtils.isEmpty(adBean.getvAdPosId())) {
                obj.put(StringDecoder.decode(""), adBean.getvAdPosId());
                obj.put(StringDecoder.decode(""), adBean.getvAdPosName());
            } else {
                obj.put(StringDecoder.decode(""), adBean.getAdPosId());
                obj.put(StringDecoder.decode(""), adBean.getAdPosName());
            }
            obj.put(StringDecoder.decode(""), adBean.getAdPosName());
            obj.put(StringDecoder.decode(""), adBean.getAdPositionType());
            obj.put(StringDecoder.decode(""), adBean.getAdPositionTypeName());
            obj.put(StringDecoder.decode(""), adBean.getShowLimit());
            obj.put(StringDecoder.decode(""), adBean.getEcpmLimit());
            obj.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            obj.put(StringDecoder.decode(""), AdCoreContext.getConfig().getPrdId());
            obj.put(StringDecoder.decode(""), adBean.getLoadMode());
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                obj.put(StringDecoder.decode(""), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                obj.put(StringDecoder.decode(""), adBean.getPlacementRequestId());
            }

            IUserService userService = ModuleService.getService(IUserService.class);
            if (null != userService) {
                WxUserLoginResult loginResult = userService.getWxUserInfo();
                if (null != loginResult) {
                    String ip = loginResult.getCurrentIp();
                    String si = loginResult.getCurrentCity();
                    obj.put(StringDecoder.decode(""), ip);
                    obj.put(StringDecoder.decode(""), si);
                }
            }

            obj.put(StringDecoder.decode(""), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdLoadResult(StatisticsAdBean adBean, boolean isSuccess, int strategyResultCode) {
        if (adBean == null) return;
        JSONObject obj = new JSONObject();
        String result = isSuccess ? StringDecoder.decode("") : StringDecoder.decode("");
        try {
            obj.put(StringDecoder.decode(""), result);
            obj.put(StringDecoder.decode(""), String.valueOf(strategyResultCode));
            obj.put(StringDecoder.decode(""), adBean.getSourceId());
            obj.put(StringDecoder.decode(""), adBean.getPlacementId());
            obj.put(StringDecoder.decode(""), adBean.getAdEcpm());
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                obj.put(StringDecoder.decode(""), adBean.getReqSessionId());
            } else {
                if (TextUtils.isEmpty(adBean.getSessionId())) {
                    obj.put(StringDecoder.decode(""), "");
                } else {
                    obj.put(StringDecoder.decode(""), adBean.getSessionId());
                }
                
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(obj, adBean);
        getInstance().uploadEvent(StringDecoder.decode(""), obj);
    }

    public static void reportAdStageEnd(AdRequestInfo requestInfo) {
        JSONObject obj = new JSONObject();
        try {
            putRequestInfoFields(requestInfo, obj);

            obj.put(StringDecoder.decode(""), requestInfo.getTake());
            obj.put(StringDecoder.decode(""), requestInfo.isFilled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(""), obj);
    }

    private static void putRequestInfoFields(AdRequestInfo requestInfo, JSONObject obj) throws JSONException {
        obj.put(StringDecoder.decode(""), requestInfo.getAdPosId());
        obj.put(StringDecoder.decode(""), requestInfo.getSessionId());
        obj.put(StringDecoder.decode(""), requestInfo.getRequestTag());
        obj.put(StringDecoder.decode(""), requestInfo.getAdPosName());
        obj.put(StringDecoder.decode(""), requestInfo.getAdPositionType());
        obj.put(StringDecoder.decode(""), requestInfo.getAdPositionTypeName());

        if (TextUtils.isEmpty(requestInfo.getvAdPosId())) {
            obj.put(StringDecoder.decode(""), requestInfo.getAdPosId());
            obj.put(StringDecoder.decode(""), requestInfo.getAdPosName());
        } else {
            obj.put(StringDecoder.decode(""), requestInfo.getvAdPosId());
            obj.put(StringDecoder.decode(""), requestInfo.getvAdPosName());
        }
        obj.put(StringDecoder.decode(""), requestInfo.getStgId());
        obj.put(StringDecoder.decode(""), requestInfo.getStgName());
        obj.put(StringDecoder.decode(""), requestInfo.getCrowdId());
        obj.put(StringDecoder.decode(""), requestInfo.getStatusFlag());
        obj.put(StringDecoder.decode(""), requestInfo.getAdEcpm());
        obj.put(StringDecoder.decode(""), requestInfo.getAdEcpmReveal());
    }

    public static void reportBeanAsJson(AdEventBean bean) {
        String jsonString = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()));
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportSessionEvent(String adPosId, String sessionId) {
        JSONObject obj = new JSONObject();
        try {

            obj.put(StringDecoder.decode(""), adPosId);
            obj.put(StringDecoder.decode(""), sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(""), obj);
    }

    private static void putLimitFields(JSONObject obj, StatisticsAdBean bean) throws JSONException {
        if (!TextUtils.isEmpty(bean.getLimitStg())) {
            obj.put(StringDecoder.decode(""), bean.getLimitStg()); // 限制的stg，限制stg的时候这个字段有值
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            obj.put(StringDecoder.decode(""), bean.getLimitAdId()); // 限制的adId
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            obj.put(StringDecoder.decode(""), bean.getLimitPlatform()); // 限制的platform
        }
    }

    public static void reportEmpty(StatisticsAdBean bean) {
    }

    private static boolean isInBlacklist(int code, String message) {
        if (errorMessages.containsKey(code)) {
            final String bMsg = errorMessages.get(code);
            if (TextUtils.isEmpty(bMsg)) return true;
            if (null != bMsg) {
                if (bMsg.contains(StringDecoder.decode(""))) {
                    String[] msgArray = bMsg.split(StringDecoder.decode(""));

                    for (String msg : msgArray) {
                        if (msg.equals(message)) return true;
                    }
                } else {
                    return bMsg.equals(message);
                }
            }
        }
        return false;
    }

    public static String generateSessionId() {
        return SceneUtil.newSessionId();
    }

    public static void reportErrorCode(int code, String message) {

        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), code);
            obj.put(StringDecoder.decode(""), message);
            sendEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {

        }
    }

    public static void reportAdRewardClose(StatisticsAdBean bean) {
        if (bean == null) return;
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdRewardTake());
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportAdRequestResult(StatisticsAdBean bean, int errorcode) {
        if (bean == null) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        String text = StringDecoder.decode("") + bean.getPlacementId() + StringDecoder.decode("");
        LogUtils.logd(StringDecoder.decode(""), text);
        JSONObject obj = new JSONObject();
        try {
            putAdFields(bean, obj);
            obj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            obj.put(StringDecoder.decode(""), String.valueOf(errorcode));
            putEventData(obj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void putAdFields(StatisticsAdBean bean, JSONObject obj) {
        putPositionFields(bean, obj);
        try {
            obj.put(StringDecoder.decode(""), bean.getSourceId());
            obj.put(StringDecoder.decode(""), bean.getPlacementId());
            obj.put(StringDecoder.decode(""), bean.getMediation());
            obj.put(StringDecoder.decode(""), bean.getMediationId());
            obj.put(StringDecoder.decode(""), bean.getStgId());
            obj.put(StringDecoder.decode(""), bean.getStgName());
            obj.put(StringDecoder.decode(""), bean.getCrowdId());
            obj.put(StringDecoder.decode(""), bean.getAdModule());
            obj.put(StringDecoder.decode(""), bean.getAdModuleName());
            obj.put(StringDecoder.decode(""), bean.getStgType());

            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                obj.put(StringDecoder.decode(""), stratifyBestWaiting);
            }

            if (!TextUtils.isEmpty(bean.getAderIds())) {
                obj.put(StringDecoder.decode(""), bean.getAderIds());
            }
            if (!TextUtils.isEmpty(bean.getAdFromId())) {
                obj.put(StringDecoder.decode(""), bean.getAdFromId());
            }
            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                obj.put(StringDecoder.decode(""), bean.getAdAppName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                obj.put(StringDecoder.decode(""), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                obj.put(StringDecoder.decode(""), bean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                obj.put(StringDecoder.decode(""), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                obj.put(StringDecoder.decode(""), bean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                obj.put(StringDecoder.decode(""), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                obj.put(StringDecoder.decode(""), bean.getAdDesc());
            }
            if (bean.getPromotionPrdEcpm() != null) {
                obj.put(StringDecoder.decode(""), bean.getPromotionPrdEcpm());
            }
            obj.put(StringDecoder.decode(""), bean.getAdEcpm());
            obj.put(StringDecoder.decode(""), bean.getAdEcpmReveal());

            obj.put(StringDecoder.decode(""), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                obj.put(StringDecoder.decode(""), adStyleName);
            }
            obj.put(StringDecoder.decode(""), bean.getAdStyle());
            obj.put(StringDecoder.decode(""), bean.getAdMode());

            obj.put(StringDecoder.decode(""), bean.getPriority());
            obj.put(StringDecoder.decode(""), bean.getWeight());

            obj.put(StringDecoder.decode(""), bean.getSessionId());

            obj.put(StringDecoder.decode(""), bean.getReqSessionId());
            if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                obj.put(StringDecoder.decode(""), bean.getSourceSessionId());
            }
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                obj.put(StringDecoder.decode(""), bean.getAdSdkVersionCode());
                obj.put(StringDecoder.decode(""), bean.getAdSdkVersionName());
            }

            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                obj.put(StringDecoder.decode(""), bean.getFillType());
                obj.put(StringDecoder.decode(""), bean.getFillAdpos());
            }
            boolean isOpenShare = AdConfigManager.isShareEnabled();
            obj.put(StringDecoder.decode(""), bean.isOpenShare()); // 该条广告是否参与了共享库
            if (isOpenShare) { // 如果共享库功能打开，那么再把共享库的比例上报
                final Double poolShareRatio = AdConfigManager.getShareRatio();
                if (poolShareRatio != null) obj.put(StringDecoder.decode(""), poolShareRatio.doubleValue());
            }

            obj.put(StringDecoder.decode(""), bean.isPredict()); // 是否是预测
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                obj.put(StringDecoder.decode(""), bean.getPredictEcpm()); // 预测ecpm
            }
            if (!TextUtils.isEmpty(bean.getPredictId())) {
                obj.put(StringDecoder.decode(""), bean.getPredictId()); // 预测ID
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportRequestStageEvent(AdRequestInfo requestInfo) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), requestInfo.getAdPosId());
            obj.put(StringDecoder.decode(""), requestInfo.getSessionId());
            obj.put(StringDecoder.decode(""), requestInfo.getRequestTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(""), obj);
    }

    public static void sendEvent(String event, JSONObject obj) {
        getInstance().postEvent(event, obj);
    }

    private static void putEventData(JSONObject obj, StatisticsAdBean bean) {
        if (bean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.mergeJsonObject(bean.getEventDataJsonObject(), obj);
        }
    }


    public void uploadEvent(String event, JSONObject data) {
        try {
            JSONObject report = buildReportPayload(event, data);
            AdEventController.getInstance(AdCoreContext.getContext()).reportEvent(event, report);
            if (event.equals(StringDecoder.decode(""))) {
                ThirdPartyFactory.getStatistics().execUpload(AdCoreContext.getContext(), event, report);
            } else if (event.equals(StringDecoder.decode(""))) {
                ThirdPartyFactory.getStatistics().execUpload(AdCoreContext.getContext(), event, report);
            }
        } catch (JSONException e) {
        }
    }

    public void postEvent(String event, JSONObject data) {
        try {
            JSONObject report = buildReportPayload(event, data);
            AdEventController.getInstance(AdCoreContext.getContext()).reportEvent(event, report);
        } catch (JSONException ignore) {
        }
    }

}
