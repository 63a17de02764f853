package com.xmile.hongbao.data;

/**
 * Both fields start null and have no setters; they are filled by name.
 */
public class ShareInfoBean {
    private String query;
    private String qrcodeUrl;

    public String getQuery() {
        return query;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }
}
