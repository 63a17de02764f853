package com.xmile.hongbao.data;

public class SplashConfig {
    private int overtime;
    private double ecpm;
    /**
     * Boxed, so null means unset, unlike overtime and ecpm, which default to 0.
     */
    private Integer open_newPlayer;
    private Integer open_logon;

    public int getOvertime() {
        return overtime;
    }

    public double getEcpm() {
        return ecpm;
    }

    public Integer getOpen_newPlayer() {
        return open_newPlayer;
    }

    public Integer getOpen_logon() {
        return open_logon;
    }
}
