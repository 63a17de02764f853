package com.telmeno.core.adcore.core;

/**
 * 设备标识：OAID 与数盟 CDID
 */
public class MdidInfo {
    /**
     * Both values start null. AdCoreContext.getDeviceId treats a null and an empty CDID alike.
     */
    private String oaid;
    private String cdid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
