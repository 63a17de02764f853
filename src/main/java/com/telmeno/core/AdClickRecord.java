package com.telmeno.core;

/**
 * 等待安装的点击：clickId 保存点击时广告统计信息的 JSON；点击一天后仍未安装即过期
 */
public class AdClickRecord {
    /**
     * 24 h is 86,400,000 ms.
     */
    private static final long EXPIRE_MILLIS = 24 * 60 * 60 * 1000L;

    private String adAppPackageName;
    private long clickTime;
    private String clickId;

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getClickId() {
        return clickId;
    }

    /**
     * Only a click strictly older than one day counts as expired. If clickTime was never set (0),
     * the record is always expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - clickTime > EXPIRE_MILLIS;
    }
}
