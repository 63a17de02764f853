package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一次广告位请求各阶段的统计信息
 */
public class AdRequestInfo {
    private String adPosId;
    private String adPosName;
    private String adPositionTypeName;
    private String crowdId;
    private String requestTag;
    private String resultMessage;
    private String sessionId;
    private String stgId;
    private String stgName;
    private String vAdPosId;
    private String vAdPosName;
    private int adPositionType;
    private int errorType;
    private int fetchTake;
    private int fillTake;
    private int resultCode;
    private int statusFlag;
    private long prepareTake;
    private long stgTake;
    private long take;
    private long unitDuration;
    private double adEcpm;
    private double adEcpmReveal;
    /**
     * filled is boxed so that "not known yet" (null) is kept apart from false.
     */
    private Boolean filled;
    private boolean success;

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    /**
     * Under JavaBeans naming, getvAdPosId gives the property "vAdPosId". Renaming it to
     * getVAdPosId would give "VAdPosId" instead.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getFetchTake() {
        return fetchTake;
    }

    public int getFillTake() {
        return fillTake;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public long getPrepareTake() {
        return prepareTake;
    }

    public long getStgTake() {
        return stgTake;
    }

    public long getTake() {
        return take;
    }

    public long getUnitDuration() {
        return unitDuration;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public Boolean getFilled() {
        return filled;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Boolean.TRUE.equals treats null as not filled, so no NullPointerException is thrown.
     * getFilled returns the raw value, null included.
     */
    public boolean isFilled() {
        return Boolean.TRUE.equals(filled);
    }
}
