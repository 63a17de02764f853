package com.xmile.hongbao.data;

import java.util.List;

/**
 * 获取用户配置的请求参数
 */
public class ConfigParamBean {
    /**
     * data is the only top-level field; every request value sits nested inside DataDTO.
     */
    private DataDTO data;

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String ak;
        private String phead;
        private List<String> peopleIds;
        private String deviceId;
        private String adSdkId;
        private String sign;
        /**
         * A boxed Long, so it may be null.
         */
        private Long timestamp;

        /**
         * peopleIds is kept as the same list, so later changes to it show up here.
         */
        public DataDTO(String ak, String phead, List<String> peopleIds, String deviceId, String adSdkId, String sign, Long timestamp) {
            this.ak = ak;
            this.phead = phead;
            this.peopleIds = peopleIds;
            this.deviceId = deviceId;
            this.adSdkId = adSdkId;
            this.sign = sign;
            this.timestamp = timestamp;
        }
    }
}
