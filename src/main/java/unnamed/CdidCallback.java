package unnamed;

/**
 * 数盟 CDID 获取结果
 */
public interface CdidCallback {
    /**
     * success tells whether the CDID was obtained; cdid carries its value.
     */
    void onResult(boolean success, String cdid);
}
