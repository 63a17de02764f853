package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 按 fastjson 序列化上报的广告事件：子类用 @JSONField(name) 标出要上报的字段
 */
public class AdEventBean {
}
