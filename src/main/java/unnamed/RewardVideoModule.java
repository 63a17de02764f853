package unnamed;

import com.xmile.hongbao.AppActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理激励视频广告：每个代码位一个 RewardVideoController
 */
public class RewardVideoModule {

    private Map<String, RewardVideoController> videoControllers;

    /**
     * init must run first, or the map is null and this throws. There is one controller per ad
     * code, created on first use with AppActivity.instance and then reused. The map is not
     * synchronized.
     */
    private RewardVideoController getOrCreateController(String adCode) {
        RewardVideoController controller = videoControllers.get(adCode);
        if (controller == null) {
            controller = RewardVideoController.create(AppActivity.instance, adCode);
            videoControllers.put(adCode, controller);
        }
        return controller;
    }

    public void init() {
        videoControllers = new HashMap<>();
    }

    /**
     * 加载激励视频
     */
    public void loadRewardVideo(String adCode) {
        getOrCreateController(adCode).load("REWARDVIDEO " + adCode + " -> ");
    }

    /**
     * 播放激励视频，未加载好时先加载
     */
    public void showRewardVideo(String adCode) {
        getOrCreateController(adCode).show("REWARDVIDEO " + adCode + " -> ");
    }
}
