package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * 广告源的统计信息
 */
public class StatisticsAdBean {
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adTitle;
    private String adDesc;
    private String adReflectionAbnormalClassName;
    private String placementRequestId;
    private String csjRequestId;
    /**
     * The three flags are null until their setter is called. Each setter takes a primitive
     * boolean, so once a flag is set it can never go back to null.
     */
    private Boolean isCilckSame;
    private Boolean isShowWithView;
    private Boolean isSameResource;

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    /**
     * This getter may return null. Assigning the result straight to a boolean throws a
     * NullPointerException when the flag was never set.
     */
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    // 广告统计上报读取的字段
    private String adFromId;
    private String adModule;
    private String adModuleName;
    private String adPosId;
    private String adPosName;
    private String adPositionTypeName;
    private String adSdkVersionName;
    private String adStyleName;
    private String aderIds;
    private String adpoolAdposId;
    private String advertiser;
    private String cachePlacementId;
    private String cachePoolStrWhenAdShow;
    private String cacheSourceId;
    private String configResultMessage;
    private String crowdId;
    private String currentPlacementId;
    private String currentSourceId;
    private String fillAdpos;
    private String limitStg;
    private String mSessionId;
    private String mediation;
    private String mediationId;
    private String placementId;
    private String positionId;
    private String predictEcpm;
    private String predictId;
    private String priority;
    private String reqSessionId;
    private String sessionId;
    private String sourceId;
    private String sourceSessionId;
    private String stgId;
    private String stgName;
    private String stgType;
    private String vAdPosId;
    private String vAdPosName;
    private long adClickTake;
    private long adCloseTake;
    private long adImpressingTake;
    private long adImpressionTake;
    private long adRequestTake;
    private long adRewardTake;
    private long cacheTake;
    private long finishRequestTime;
    private long startRequestTime;
    /**
     * A default of -1 marks "no wait recorded", which is different from a real wait of 0.
     */
    private long stratifyBestWaiting = -1;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private double adEcpm;
    private double adEcpmReveal;
    /**
     * These three ecpm values start at -1, so an unset price is not mistaken for a price of 0.
     * adEcpm, adEcpmReveal and ecpmLimit start at 0 instead.
     */
    private double adPoolCachePlacementEcpm = -1;
    private double cachePlacementEcpm = -1;
    private double currentPlacementEcpm = -1;
    private double ecpmLimit;
    private int adMode;
    private int adPosDbId;
    private int adPositionType;
    private int adSdkVersionCode;
    private int adStyle;
    private int adType;
    private int cachePlacementPriority;
    private int configResultCode;
    private int currentPlacementPriority;
    private int fillCount;
    private int fillType;
    private int impressionOrder;
    private int impressionType;
    private int limitType;
    private int loadMode;
    private int preloadType;
    private int showLimit;
    private int targetAdWorkerHashCode;
    private int todayImpTimes;
    private int totalImpTimes;
    private int unitRequestNum;
    private int unitRequestType;
    private int weight;
    /**
     * promotionPrdEcpm is null until assigned. Unboxing getPromotionPrdEcpm() directly throws when
     * it is null.
     */
    private Double promotionPrdEcpm;
    /**
     * eventDataJsonObject, limitAdId and limitPlatform start as null.
     */
    private JSONObject eventDataJsonObject;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private boolean install;
    private boolean openShare;
    private boolean predict;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;

    public String getAdFromId() {
        return adFromId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Under JavaBeans naming, getMSessionId gives the property "MSessionId", not "mSessionId",
     * because its first two letters are both capitals.
     */
    public String getMSessionId() {
        return mSessionId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public String getPriority() {
        return priority;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    /**
     * getvAdPosId keeps a lowercase v so that the JavaBeans property name stays "vAdPosId".
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getAdPosDbId() {
        return adPosDbId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getFillType() {
        return fillType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getWeight() {
        return weight;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up here.
     * The same holds for setLimitPlatform.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isPredict() {
        return predict;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }
}
