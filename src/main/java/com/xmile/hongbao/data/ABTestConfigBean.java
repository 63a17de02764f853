package com.xmile.hongbao.data;

/**
 * Fields have no setters and are filled by name, so renaming test_B changes what is read.
 */
public class ABTestConfigBean {
    private String experimentId;
    private String test_B;

    public String getExperimentId() {
        return experimentId;
    }

    public String getTest_B() {
        return test_B;
    }
}
