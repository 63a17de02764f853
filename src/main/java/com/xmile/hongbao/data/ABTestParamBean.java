package com.xmile.hongbao.data;

/**
 * AB测试分组查询的请求头
 */
public class ABTestParamBean {
    private String prdId;
    private String deviceId;
    private String sign;
    private long timestamp;

    /**
     * No getters, so these fields are read only by name through reflection; renaming them changes
     * the keys.
     */
    public ABTestParamBean(String prdId, String deviceId, String sign, long timestamp) {
        this.prdId = prdId;
        this.deviceId = deviceId;
        this.sign = sign;
        this.timestamp = timestamp;
    }
}
