package com.xmile.hongbao.data;

/**
 * AB测试分组查询结果
 */
public class ABTestGroupBean {
    /**
     * No setters: fields are filled by name, so they must match the result's keys.
     */
    private int code;
    private boolean success;
    private Data data;

    public int getCode() {
        return code;
    }

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * The nested payload stays null unless filled, so check getData before use.
     */
    public static class Data {
        private String experimentId;
        private boolean status;
        private int markNum;

        public String getExperimentId() {
            return experimentId;
        }

        public boolean getStatus() {
            return status;
        }

        public int getMarkNum() {
            return markNum;
        }
    }
}
