package com.telmeno.core.base.common.ad;

/**
 * A request for the ads of one scene (its ad position id).
 */
public class SceneAdRequest {
    private final String sceneAdId;
    private String adProductId;
    private SceneAdPath adPath;

    /**
     * The scene id is fixed at construction; the product id and the path start as null.
     */
    public SceneAdRequest(String sceneAdId) {
        this.sceneAdId = sceneAdId;
    }

    // the id as text, as the statistics (its scene id) and the ad loaders take it
    public String getSceneAdIdInt() {
        return sceneAdId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public String getActivityEntrance() {
        // Null when no path is attached, rather than throwing.
        return adPath != null ? adPath.getActivityEntrance() : null;
    }

    public String getActivitySource() {
        return adPath != null ? adPath.getActivitySource() : null;
    }
}
