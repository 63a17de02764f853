package com.xmile.hongbao.data;

public class RealNameConfigBean {
    private String version;
    /**
     * An int switch, not a boolean; unset reads as 0.
     */
    private int onoff;
    private String channel;

    public String getVersion() {
        return version;
    }

    public int getOnoff() {
        return onoff;
    }

    public String getChannel() {
        return channel;
    }
}
