package com.telmeno.core.base.common.ad;

/**
 * A request for the ads of one scene (its ad position id).
 */
public class SceneAdRequest {
    private final String sceneAdId;
    private String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String sceneAdId) {
        this.sceneAdId = sceneAdId;
    }

    // the statistics take the id as the text they parse into an int
    public String getSceneAdIdInt() {
        return sceneAdId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public String getActivityEntrance() {
        return adPath != null ? adPath.getActivityEntrance() : null;
    }

    public String getActivitySource() {
        return adPath != null ? adPath.getActivitySource() : null;
    }
}
