package com.telmeno.core.adcore.ad.data;

/**
 * 已加载广告的信息（胜出的广告源）
 */
public class AdInfo {
    private String positionId;
    private String sourceType;
    /**
     * AdLoader.toAdInfo fills this with the position id, not a platform id.
     */
    private String sourceId;
    private String adCodeId;
    private int adPositionType;
    /**
     * After server bidding this is the bid price, because onBiddingResult overwrites the
     * configured ecpm.
     */
    private double ecpm;
    private String sessionId;
    private String stgId;
    /**
     * This and description are taken from the loader's statistics bean after fillAdInfo runs.
     */
    private String adAppPackageName;
    private String description;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 广告源名称（即 sourceType）
     */
    public String getSourceName() {
        return sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
