package unnamed;

/**
 * 广告视图的状态（插屏倒计时的剩余秒数，小于 0 为结束）
 */
public interface AdViewStateCallback {
    /**
     * 0 still means running; only values below 0 mean the countdown ended.
     */
    void notifyState(int state);
}
