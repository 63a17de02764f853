package unnamed;

/**
 * 打点的事件名与属性名
 */
public class ReportKeys {
    /**
     * These strings are the recorded names themselves: renaming a constant is harmless, but
     * changing its value changes the name.
     */
    public static final String categoryKey = "xm_category";
    public static final String actionKey = "xm_action";
    public static final String EVENT_AD_SHOW = "ad_show";
    public static final String AD_SOURCE = "ad_source";
    public static final String KEY_ECPM = "ecpm";
    public static final String KEY_AD_TYPE = "ad_type";
    public static final String KEY_AD_SCENE = "ad_scene";
    public static final String KEY_IS_FIRST = "is_first";
    public static final String KEY_SHOW_INDEX = "show_index";
    public static final String KEY_EXTRA = "extra";
}
