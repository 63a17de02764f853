package com.telmeno.core;

/**
 * 一个展示限制规则：onRequestStart 记一次请求开始，onRequestEnd 记一次请求结束，
 * checkLimit 询问是否限制（大于 0 为限制原因）
 */
public interface ShowLimitRule {
    void onRequestStart(String placementId, String adSource, String rawAdType);

    void onRequestEnd(String placementId, String adSource, String rawAdType, int isSuccess, String errorMsg);

    /**
     * Return 0 to allow. A positive value is the limit reason and stops the chain.
     */
    int checkLimit(String placementId, String sourceType, String tag, boolean forceInstalled, boolean fromDetail);
}
