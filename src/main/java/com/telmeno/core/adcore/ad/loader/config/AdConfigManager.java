package com.telmeno.core.adcore.ad.loader.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 广告位配置：向 SDK 服务端请求广告位的广告源列表并解析
 */
public class AdConfigManager {

    /**
     * Each request ends in exactly one of these calls. onConfigLoaded is called only when the
     * reply has at least one ad source.
     */
    public interface PositionConfigCallback {
        void onConfigLoaded(PositionConfigBean config);

        void onConfigFailed(String message);
    }

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    /** 1 为服务端竞价 */
    private int bidMode;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public int getBidMode() {
        return bidMode;
    }

    /** 广告统计上报的配置版本与共享库设置 */
    private int configVersion;
    /**
     * These two are static, so all instances share them. shareRatio is boxed and stays null until
     * it is assigned, so callers must not unbox it blindly.
     */
    private static boolean shareEnabled;
    private static Double shareRatio;

    public int getConfigVersion() {
        return configVersion;
    }

    public static boolean isShareEnabled() {
        return shareEnabled;
    }

    public static Double getShareRatio() {
        return shareRatio;
    }

    /**
     * If adding the position id fails, the exception is only printed and the request still goes
     * out without that field.
     */
    public void requestPositionConfig(Context context, String positionId, PositionConfigCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), positionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetRequest.requestBuilder(context)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Json(params)
                .Success(reply -> handleReply(reply, callback))
                .Fail(error -> callback.onConfigFailed(error.getMessage()))
                .build()
                .request();
    }

    /**
     * 解析服务端下发的广告位配置
     */
    public void handleReply(JSONObject reply, PositionConfigCallback callback) {
        // fastjson maps the reply onto PositionConfigBean. A null bean, a missing source list or
        // an empty source list all go to onConfigFailed, and bidMode keeps its previous value.
        PositionConfigBean config = JSON.parseObject(reply.toString(), PositionConfigBean.class);
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            LogUtils.logw(null, "position config has no ad source: " + reply);
            callback.onConfigFailed("position config has no ad source");
            return;
        }
        // bidMode is stored before the callback runs, so code inside onConfigLoaded already sees
        // the new mode.
        bidMode = config.getBidMode();
        callback.onConfigLoaded(config);
    }
}
