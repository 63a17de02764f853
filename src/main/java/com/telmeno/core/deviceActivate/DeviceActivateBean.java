package com.telmeno.core.deviceActivate;

/**
 * 设备激活结果：归因渠道与地区
 */
public class DeviceActivateBean {
    public String city;
    public String province;
    public String activityChannel;
    public String marketingPlatform;
    /**
     * Unset fields stay null or false; a failed activation reports exactly that.
     */
    public boolean isNatureChannel;
}
