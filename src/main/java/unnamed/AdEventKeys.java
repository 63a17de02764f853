package unnamed;

public class AdEventKeys {
    public static String appTag = "shumeng";
    public static String firstLoadEcpmKey = "first_load_ecpm";
    public static String firstPlayInfoKey = "first_play_info";
    public static String newPlayerSplashKey = "newPlayerSplash";
    public static String unityHotStartKey = "unity_hotStart";
    public static String unityWechatLoginKey = "unity_wechat_login";
    public static String unityAlipayLoginKey = "unity_alipay_login";
    public static String joinPrepareKey = "joinprepare";
    public static String positionKey = "postion";
    public static String positionParamKey = "postionparm";
    public static String unityLoginProcessKey = "unity_loginProcess";
    public static String realNameKey = "real_name";
}
