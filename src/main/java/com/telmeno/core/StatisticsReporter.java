package com.telmeno.core;

/**
 * 一个展示限制规则：reportShow 记一次请求开始，reportClick 记一次请求结束，
 * reportDownload 询问是否限制（大于 0 为限制原因）
 */
public interface StatisticsReporter {
    void reportShow(String placementId, String adSource, String rawAdType);

    void reportClick(String placementId, String adSource, String rawAdType, int isSuccess, String errorMsg);

    int reportDownload(String placementId, String sourceType, String tag, boolean forceInstalled, boolean fromDetail);
}
