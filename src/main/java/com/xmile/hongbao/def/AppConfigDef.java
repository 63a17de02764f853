package com.xmile.hongbao.def;

/**
 * 游戏与各 SDK 的接入参数
 */
public class AppConfigDef {
    /**
     * Mutable statics that start empty or false; readers see whatever was assigned last, without
     * synchronization.
     */
    public static String gameId = "";
    public static String gameName = "";
    /**
     * Also gates the toasts from PrefsStore.showDebugMessage.
     */
    public static boolean debug = false;
    // 0=按激活结果 1=强制非自然渠道 2=强制自然渠道
    public static int naturedebug = 0;
    public static String channeldebug = "";
    public static String peopleId = "";
    public static String ak = "";
    public static String sk = "";
    public static String wxAppId = "";
    public static String wxAppSecret = "";
    public static String gdtAppId = "";
    public static String csjAppId = "";
    public static String ksAppId = "";
    public static String baiduAppId = "";
    public static boolean isGroupPackages = false;
    public static String hotUpdateUrl = "";
    public static String gameServerUrl = "";
    public static String splashId = "";
}
