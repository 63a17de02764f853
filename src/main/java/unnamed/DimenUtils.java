package unnamed;

public class DimenUtils {

    /**
     * dp与px转换
     * Dip to px int.
     *
     * @param dpValue the dp value
     * @return the int
     */
    public static int dipToPx(float dpValue) {
        return DensityUtils.dp2px(dpValue);
    }

    /**
     * Px to dip int.
     *
     * @param pxValue the px value
     * @return the int
     */
    public static int pxToDip(float pxValue) {
        return DensityUtils.px2dp(pxValue);
    }
}
