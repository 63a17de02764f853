package com.telmeno.core.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.UROIStatsSdk;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.bytedance.uroi.sdk.stats.sdk.ad.event.UROIAdEvent;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.R;
import com.telmeno.core.statistics.cache.StatCacheManager;
import com.telmeno.core.statistics.net.AdStatisticController;
import com.telmeno.core.statistics.support.StatFilter;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 埋点管理
 */
public class StatisticsManager {
    public Context context;
    public StatisticsDispatcher dispatcher;

    public List<PendingEvent> pendingEvents;

    public static StatisticsManager instance;

    public StatisticsManager(Context context) {
        this.context = context.getApplicationContext();
        this.dispatcher = new StatisticsDispatcher(this.context);
    }

    public static StatisticsManager getIns(Context context) {
        if (null == instance) {
            synchronized (StatisticsManager.class) {
                if (null == instance) {
                    instance = new StatisticsManager(context);
                    instance.init();
                }
            }
        }
        return instance;
    }

    public void init() {
        StatCacheManager statCacheManager = StatCacheManager.getInstance(context);
        statCacheManager.initLifecycleFlush(new StatFilter() {

            public void uploadPackages() {
                StatisticsManager.this.uploadPackages();
            }
        });
    }

    public void disableAndroidId(boolean isDisabled) {
        if (!isDisabled) {
            if (pendingEvents != null) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    doStatistics(pendingEvent.eventName,pendingEvent.eventData);
                }
                pendingEvents.clear();
            }
            StatCacheManager.getInstance(context).flush();
        }
    }

    public void uploadPackages() {

    }

    /**
     * 应用启动
     */
    public void doAppStartStatistics() {
        doStatistics(StringDecoder.decode(""), (JSONObject) null);
    }

    /**
     * 启动统计
     */
    public void doLaunchStatistics(){
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""),properties);
    }

    /**
     * 页面显示
     *
     * @param pageId 页面ID
     */
    public void doPageShowStatistics(String pageId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), pageId);

            if (!TextUtils.isEmpty(pageEnterFrom)) {
                properties.put(StringDecoder.decode(""), pageEnterFrom);
                pageEnterFrom = null;
            }

            doStatistics(StringDecoder.decode(""), properties);
            ThirdPartyFactory.getStatistics().execUpload(context, StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面显示
     *
     * @param pageId    页面ID
     * @param enterFrom 页面来源，可为空
     */
    public void doPageShowStatistics(String pageId, String enterFrom) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), pageId);
            if (!TextUtils.isEmpty(enterFrom)) {
                properties.put(StringDecoder.decode(""), enterFrom);
            }
            doStatistics(StringDecoder.decode(""), properties);
            ThirdPartyFactory.getStatistics().execUpload(context, StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static volatile String pageEnterFrom;

    public static void recordPageEnterFrom(String extraData) {
        pageEnterFrom = extraData;
    }

    public static String addEnterFromToLaunchParam(String jsonString, String entranceData, String ext) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject extraJsonObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (extraJsonObject == null) {
                extraJsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), extraJsonObject);
            }

            extraJsonObject.put(StringDecoder.decode(""), entranceData);
            extraJsonObject.put(StringDecoder.decode(""), ext);

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * 页面隐藏
     *
     * @param pageId       页面ID
     * @param stayDuration 停留时长
     */
    public void doPageHideStatistics(String pageId, long stayDuration) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), pageId);
            properties.put(StringDecoder.decode(""), stayDuration);
            doStatistics(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 按钮点击
     *
     * @param pageId   所在页面ID
     * @param moduleId 模块ID
     * @param btnId    按钮ID
     */
    public void doClickStatistics(String pageId, String moduleId, String btnId) {
        if (TextUtils.isEmpty(moduleId)) {
            return;
        }

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), moduleId);
            if (!TextUtils.isEmpty(btnId)) {
                params.put(StringDecoder.decode(""), btnId);
            }
            if (!TextUtils.isEmpty(pageId)) {
                params.put(StringDecoder.decode(""), pageId);
            }
            doStatistics(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 小程序事件上传
     *
     * @param eventType 事件类型
     * @param extra     额外信息
     */
    public void doMiniGameEven(String eventType, JSONObject extra) {
        try {
            if (extra == null) {
                extra = new JSONObject();
            }
            extra.put(StringDecoder.decode(""), eventType);
            doStatistics(StringDecoder.decode(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 小游戏玩游戏事件
     */
    public void doPlayMiniGameEven(String gameName, JSONObject extra) {
        try {
            if (extra == null) {
                extra = new JSONObject();
            }
            extra.put(StringDecoder.decode(""), gameName);
            doStatistics(StringDecoder.decode(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告请求统计
     *
     * @param type       类型
     * @param adRequest  广告请求信息
     * @param sourceName 第三方渠道
     * @param adType     广告类型
     * @param extras     额外信息
     */
    public void doAdRequestStatistic(int type, SceneAdRequest adRequest, String sourceName, String adType, long activityId, Map<String, Object> extras) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), type);
            params.put(StringDecoder.decode(""), adRequest.getAdProductId());
            params.put(StringDecoder.decode(""), sourceName);
            params.put(StringDecoder.decode(""), adType);
            params.put(StringDecoder.decode(""), adRequest.getActivityEntrance());
            params.put(StringDecoder.decode(""), adRequest.getActivitySource());

            String cityName = null;
            WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
            if (wxUserInfo != null) {
                cityName = wxUserInfo.getCurrentCity();
            }
            params.put(StringDecoder.decode(""), cityName);

            if (activityId > 0) {
                params.put(StringDecoder.decode(""), activityId);
            }

            if (extras != null) {
                for (Map.Entry<String, Object> extra : extras.entrySet()) {
                    params.put(extra.getKey(), extra.getValue());
                }
            }

            doStatistics(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doAdErrorStat(int type, String adPrductId, String adSource, String adType, String errorMsg) {
        AdStatisticController.getInstance(context).adErrorStat(type, adPrductId, adSource, adType, errorMsg);
    }

    public void doAdLoadErrorStatistic(int type, String msg, String adType, String adProductId) {
        /**
         * 广告加载失败，没有获取到广告对象，为了方便统计广告缺口数量，目前做上报处理
         */
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), type);
            params.put(StringDecoder.decode(""), msg);
            params.put(StringDecoder.decode(""), adType);
            if(!TextUtils.isEmpty(adProductId)) {
                params.put(StringDecoder.decode(""), adProductId);
            }
            doStatistics(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 广告展示
     *
     * @param adRequest         广告请求信息
     * @param adType            广告类型
     * @param adProductId  使用的广告商品位id
     * @param adPrice           广告价格
     * @param extras            额外信息
     */
    public void doAdShowStatistics(SceneAdRequest adRequest, String adType, String adProductId, int adPrice,@Nullable Map<String, Object> extras) {
        AdStatisticController.getInstance(context).adShowed(adRequest, adType, adProductId, adPrice, extras);
    }

    public void doAdShowStatistics(SceneAdRequest adRequest, String adType, String adProductId, int adPrice,@Nullable Map<String, Object> extras,Map<String, Object> souceConfig) {
        AdStatisticController.getInstance(context).adShowed(adRequest, adType, adProductId, adPrice, extras,souceConfig);
    }

    /**
     * 广告点击
     *
     * @param adRequest         广告请求信息
     * @param adType            广告类型
     * @param adProductId  使用的广告商品位id
     * @param adPrice           广告价格
     * @param extras            额外信息
     */
    public void doAdClickStatistics(SceneAdRequest adRequest, String adType, String adProductId, int adPrice,@Nullable Map<String, Object> extras) {
        AdStatisticController.getInstance(context).adClicked(adRequest, adType, adProductId, adPrice, extras);
    }

    public void doAdClickStatistics(SceneAdRequest adRequest, String adType, String adProductId, int adPrice,@Nullable Map<String, Object> extras,Map<String, Object> souceConfig) {
        AdStatisticController.getInstance(context).adClicked(adRequest, adType, adProductId, adPrice, extras,souceConfig);
    }

    /**
     * 广告视频完播
     *
     * @param adId     第三方广告id
     * @param vendor   广告商
     * @param adType   广告类型
     * @param duration 时长
     */
    public void doAdVideoStatistics(String adId, String vendor, String adType, int duration,@Nullable Map<String, Object> extras) {
        AdStatisticController.getInstance(context).adVideo(adId, vendor, adType, duration, extras);
    }

    /**
     * 广告模块广告请求
     *
     * @param adProductId 广告产品位id
     */
    public void doRequestAdConfigStatistic(String adProductId) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), adProductId);
            doStatistics(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 小组件点击统计
     *
     * @param widgetName 小组件名称
     * @param btnName    按钮
     */
    public void doWidgetEvent(String widgetName, String btnName) {
        JSONObject extras = new JSONObject();
        try {
            extras.put(StringDecoder.decode(""), widgetName);
            extras.put(StringDecoder.decode(""), btnName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics(StringDecoder.decode(""), extras);
    }

    /**
     * 弹窗页面弹窗埋点
     *
     * @param windowName 页面弹窗的名称
     */
    public void doPopWindowName(String windowName) {
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), windowName);
            doStatistics(StringDecoder.decode(""), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 某功能的页面跳转
     * 调用实例：StatisticsManager.getIns(context).uploadActivityShow("首页", "MainActivity");
     *
     * @param moduleName 功能模块名
     * @param pageName   页面的类名
     */
    public void uploadActivityShow(String moduleName, String pageName) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), moduleName);
            params.put(StringDecoder.decode(""), pageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics(StringDecoder.decode(""), params);

        if (ActivityShowTracker.instance == null) {
            ActivityShowTracker.instance = new ActivityShowTracker();
        }
        ActivityShowTracker.instance.activities.add(pageName);
        if (ActivityShowTracker.instance == null) {
            ActivityShowTracker.instance = new ActivityShowTracker();
        }
        ActivityShowTracker tracker = ActivityShowTracker.instance;
        Context context = BaseApplicationProxy.getContext();
        boolean isInvalid;
        if (TextUtils.isEmpty(pageName)) {
            isInvalid = true;
        } else {
            isInvalid = !tracker.activities.contains(pageName);
        }

        if (isInvalid) {
            LogUtils.logw(null,
                    context.getResources().getString(R.string.activity_show_invalid_activity, pageName));
        }
    }


    /**
     * 广告展示上报快手
     *
     * @param kuaishouSdkClickUrl 包含点击的 url
     */
    public void uploadAdShowStatisticsToKuaiShou(String kuaishouSdkClickUrl, long clickTime) {
        if (TextUtils.isEmpty(kuaishouSdkClickUrl) || clickTime <= 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        Calendar clickCal = Calendar.getInstance();
        clickCal.setTimeInMillis(clickTime);
        Calendar currentCal = Calendar.getInstance();
        boolean sameDay = clickCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
                && clickCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR);
        if (!sameDay) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        Uri.Builder builder = Uri.parse(kuaishouSdkClickUrl).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));
        String ts = String.valueOf(System.currentTimeMillis());
        builder.appendQueryParameter(StringDecoder.decode(""), ts);
        String realUrl = builder.build().toString();
        LogUtils.logi(null, StringDecoder.decode("") + realUrl);
        dispatcher.upload(realUrl);
    }

    /**
     * 上传csj uroi统计
     *
     * @param eventClickId       广告点击事件id
     * @param adPlatformPosId    广告平台的广告位id
     * @param operate            展示还是点击
     * @param ad_adn             穿山甲，广点通，百度
     * @param adPrice            广告价格
     * @param statisticssdkAdId  用来区分是哪个广告的id
     */
    public void uploadStatisticsToCSJ(String eventClickId, @NonNull String adPlatformPosId, @NonNull UROIAdEnum.Operate operate, @NonNull String ad_adn, @Nullable Double adPrice,@Nullable String statisticssdkAdId) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        if (!adService.hasCsjUroiSdkInit()) {
            return;
        }
        UROIAdEnum.ADN adn;
        if (StringDecoder.decode("").equals(ad_adn)) {
            adn = UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode("").equals(ad_adn)) {
            adn = UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode("").equals(ad_adn)) {
            adn = UROIAdEnum.ADN.baidu;
        } else {
            adn = UROIAdEnum.ADN.other;
        }
        UROIAdEvent.Builder builder = new UROIAdEvent.Builder()
                .ad_placement_id(adPlatformPosId) //第三方平台的广告位id
                .ad_operate(operate)
                .ad_adn(adn) // 三方返回数据中adn字段值
                .if_price(operate == UROIAdEnum.Operate.ad_show)
                .event_id_cp(eventClickId)
                .ad_third_sdk_version(String.valueOf(adService.getSDKVersionCode())); //sdk版本代码
                if(!TextUtils.isEmpty(statisticssdkAdId)) {
                    builder.statisticssdk_ad_id(Md5Utils.MD5Encode(statisticssdkAdId)); //用来区分是那个广告
                }

                if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
                    if (adPrice != null && adPrice != 0) {
                        builder.ad_union_type(UROIAdEnum.UnionType.waterfall_target);
                        builder.ad_price(String.valueOf(adPrice));
                    } else {
                        builder.ad_union_type(UROIAdEnum.UnionType.unknown_price);
                    }
                }

        UROIStatsSdk.onAdEvent(builder.build());
    }

    /**
     * 统计
     * @param eventName
     * @param data
     */
    public void doStatistics(String eventName,Map<?,?> data) {
        try {
            JSONObject object;
            if(data == null) {
                object = null;
            } else {
                object = new JSONObject(data);
            }
            doStatistics(eventName,object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PendingEvent {
        public String eventName;
        public JSONObject eventData;

        public PendingEvent(String eventName, JSONObject eventData) {
            this.eventName = eventName;
            this.eventData = eventData;
        }
    }

    public void doStatistics(String eventName, JSONObject data) {
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            if(pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(new PendingEvent(eventName,data));
            return;
        }
        dispatcher.dispatch(eventName, data);
    }
}
