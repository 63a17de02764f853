package com.xmile.hongbao.data;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * 运行期的全局数据：设备、用户、渠道与版本信息
 */
public class AppGlobalData {
    /**
     * Static fields without synchronization: strings start null, flags false and numbers 0 until
     * assigned.
     */
    public static String xmDeviceId;
    public static String xmUserId;
    public static String OAID;
    public static String signatureD;
    public static String userCity;
    public static String userProvince;
    public static boolean isNatureChannel;
    public static String channelCode;
    public static String marketingPlatformStr;
    public static int marketingPlatform;
    public static String versionName;
    public static int versionCode;
    public static String appName;
    public static String packageName;
    public static WxUserLoginResult xmWXUserLoginResult;
}
