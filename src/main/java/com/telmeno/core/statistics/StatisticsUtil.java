package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 广告入口路径插入工具
 */
public class StatisticsUtil {

    /**
     * 将广告入口路径插入启动参数 JSON 中，解析失败时返回原字符串
     *
     * @param jsonString      启动参数 JSON
     * @param mainEnterAdPath 广告功能入口
     */
    public static String insertAdPathToLaunchJson(String jsonString, SceneAdPath mainEnterAdPath) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject extraJsonObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (extraJsonObject == null) {
                extraJsonObject = new JSONObject();
            }

            extraJsonObject.put(StringDecoder.decode(""), mainEnterAdPath.getActivityEntrance());
            extraJsonObject.put(StringDecoder.decode(""), mainEnterAdPath.getActivitySource());
            jsonObject.put(StringDecoder.decode(""), extraJsonObject);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * 将广告入口路径作为参数追加到链接中
     *
     * @param webUrl 原始链接
     */
    public static String insertAdPathToUrl(String webUrl, SceneAdPath mainEnterAdPath){
        if (TextUtils.isEmpty(webUrl)){
            return webUrl;
        }
        Uri.Builder uriBuilder = Uri.parse(webUrl).buildUpon();
        uriBuilder.appendQueryParameter(StringDecoder.decode(""),mainEnterAdPath.getActivityEntrance());
        uriBuilder.appendQueryParameter(StringDecoder.decode(""),mainEnterAdPath.getActivitySource());
        return uriBuilder.toString();
    }
}
