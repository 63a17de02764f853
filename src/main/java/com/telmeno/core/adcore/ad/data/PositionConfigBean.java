package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 广告位配置：该广告位按顺序请求的广告源列表
 */
public class PositionConfigBean {
    private String positionId;
    private String stgId;
    private int bidMode;
    private String limitStg;
    /**
     * These lists stay null until set. The getters return the stored list itself, so changes made
     * by callers affect this config.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private List<PositionConfigItem> adConfig;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public int getBidMode() {
        return bidMode;
    }

    public void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * 一个广告源：平台、该平台的代码位、广告类型、竞价方式
     */
    public static class PositionConfigItem {
        /**
         * Copied into AdLoader.adCodeId and returned by AdLoader.getAdId. A loader copies the
         * item's values once, in its constructor; only adPositionType is read later, in toAdInfo.
         * So changing an item after a loader exists reaches that loader only through
         * adPositionType.
         */
        private String adId;
        private String adPlatform;
        private int adType;
        /**
         * Copied into AdInfo by AdLoader.toAdInfo.
         */
        private int adPositionType;
        /**
         * 5 marks a bidding source (see AdLoader.isBiddingAd).
         */
        private int bidType;
        /**
         * This is the starting price. A server bid result replaces the loader's copy, not this
         * value.
         */
        private double ecpm;
        private boolean useIcon;
        private String primeRit;
        private int adLoadSeq;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getBidType() {
            return bidType;
        }

        public void setBidType(int bidType) {
            this.bidType = bidType;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public String getPrimeRit() {
            return primeRit;
        }

        public void setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
        }

        public int getAdLoadSeq() {
            return adLoadSeq;
        }

        public void setAdLoadSeq(int adLoadSeq) {
            this.adLoadSeq = adLoadSeq;
        }
    }
}
