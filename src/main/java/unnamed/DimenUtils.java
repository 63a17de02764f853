package unnamed;

import com.blankj.utilcode.util.SizeUtils;

public class DimenUtils {

    /**
     * dp与px转换
     * Dip to px int.
     *
     * @param dpValue the dp value
     * @return the int
     */
    public static int dipToPx(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    /**
     * Px to dip int.
     *
     * @param pxValue the px value
     * @return the int
     */
    public static int pxToDip(float pxValue) {
        return SizeUtils.px2dp(pxValue);
    }
}
