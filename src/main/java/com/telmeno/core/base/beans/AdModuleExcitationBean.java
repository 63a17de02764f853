package com.telmeno.core.base.beans;

/**
 * The reward state of an ad module: the user's coins, today's and total awards, and the module it recommends next.
 */
public class AdModuleExcitationBean {
    /**
     * Only the two text lines have setters. Every other field has a getter only and keeps its
     * default of null or 0 unless filled by other means.
     */
    private String moduleName;
    private String moduleAction;
    private String textLine1;
    private String textLine2;
    private int userCoin;
    private int totalAward;
    /**
     * Today's award and the total award are separate fields; nothing here keeps them consistent.
     */
    private int todayAward;
    private int totalAwardCount;
    private int usableAwardCount;
    private String quitBannerImgUrl;
    private String quitBannerImgName;
    private String recommendProtocol;
    private String recommendModuleName;
    private String recommendModuleBanner;

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleAction() {
        return moduleAction;
    }

    public String getTextLine1() {
        return textLine1;
    }

    public void setTextLine1(String textLine1) {
        this.textLine1 = textLine1;
    }

    public String getTextLine2() {
        return textLine2;
    }

    public void setTextLine2(String textLine2) {
        this.textLine2 = textLine2;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public int getTotalAward() {
        return totalAward;
    }

    public int getTodayAward() {
        return todayAward;
    }

    public int getTotalAwardCount() {
        return totalAwardCount;
    }

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    public String getQuitBannerImgUrl() {
        return quitBannerImgUrl;
    }

    public String getQuitBannerImgName() {
        return quitBannerImgName;
    }

    public String getRecommendProtocol() {
        return recommendProtocol;
    }

    public String getRecommendModuleName() {
        return recommendModuleName;
    }

    public String getRecommendModuleBanner() {
        return recommendModuleBanner;
    }
}
