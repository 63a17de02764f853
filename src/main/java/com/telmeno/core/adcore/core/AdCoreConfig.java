package com.telmeno.core.adcore.core;

import java.util.List;

import unnamed.CdidCallback;

/**
 * AdCore 初始化配置，由 {@link Builder} 生成
 */
public class AdCoreConfig {
    /**
     * Fields not set through the builder keep Java defaults: strings and the list are null, flags
     * are false and numbers are 0.
     */
    private String channel;
    private boolean debug;
    private int netMode;
    private String prdId;
    private String appVersion;
    private int appVersionCode;
    private String appName;
    /**
     * AdCoreContext.loginWeChat reads this both to create the WeChat API and to register the app.
     */
    private String wxAppId;
    private String wxAppSecret;
    private String gdtAppId;
    private String csjAppId;
    private String ksAppId;
    private String baiduAppSid;
    private boolean oaidEnabled;
    private boolean installCheckEnabled;
    private boolean disableAndroidId;
    private boolean writeLogEnabled;
    private String appKey;
    private boolean groupPackages;
    private int sdkType;
    private List<String> blockedChannels;
    private boolean uroiEnabled;
    private CdidCallback cdidCallback;

    /**
     * Each call starts a new, empty configuration.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public boolean isOaidEnabled() {
        return oaidEnabled;
    }

    public boolean isInstallCheckEnabled() {
        return installCheckEnabled;
    }

    /**
     * When true, AdCoreContext.getDeviceId returns an empty string instead of the Android ID,
     * unless a CDID is set.
     */
    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    public boolean isWriteLogEnabled() {
        return writeLogEnabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isGroupPackages() {
        return groupPackages;
    }

    public int getSdkType() {
        return sdkType;
    }

    public List<String> getBlockedChannels() {
        return blockedChannels;
    }

    public boolean isUroiEnabled() {
        return uroiEnabled;
    }

    public CdidCallback getCdidCallback() {
        return cdidCallback;
    }

    /**
     * Every setter writes straight into the single config held here and returns this for chaining.
     * A repeated call for the same field overwrites the earlier value.
     */
    public static class Builder {
        private final AdCoreConfig config = new AdCoreConfig();

        public Builder channel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder netMode(int netMode) {
            config.netMode = netMode;
            return this;
        }

        public Builder prdId(String prdId) {
            config.prdId = prdId;
            return this;
        }

        public Builder appVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public Builder appVersionCode(int appVersionCode) {
            config.appVersionCode = appVersionCode;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            config.wxAppId = wxAppId;
            return this;
        }

        public Builder wxAppSecret(String wxAppSecret) {
            config.wxAppSecret = wxAppSecret;
            return this;
        }

        public Builder gdtAppId(String gdtAppId) {
            config.gdtAppId = gdtAppId;
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            config.csjAppId = csjAppId;
            return this;
        }

        public Builder ksAppId(String ksAppId) {
            config.ksAppId = ksAppId;
            return this;
        }

        public Builder baiduAppSid(String baiduAppSid) {
            config.baiduAppSid = baiduAppSid;
            return this;
        }

        public Builder oaidEnabled(boolean oaidEnabled) {
            config.oaidEnabled = oaidEnabled;
            return this;
        }

        public Builder installCheckEnabled(boolean installCheckEnabled) {
            config.installCheckEnabled = installCheckEnabled;
            return this;
        }

        public Builder disableAndroidId(boolean disableAndroidId) {
            config.disableAndroidId = disableAndroidId;
            return this;
        }

        public Builder writeLogEnabled(boolean writeLogEnabled) {
            config.writeLogEnabled = writeLogEnabled;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder groupPackages(boolean groupPackages) {
            config.groupPackages = groupPackages;
            return this;
        }

        public Builder sdkType(int sdkType) {
            config.sdkType = sdkType;
            return this;
        }

        /**
         * The list is stored as passed, not copied, so later changes by the caller show through
         * getBlockedChannels. Null stays null.
         */
        public Builder blockedChannels(List<String> blockedChannels) {
            config.blockedChannels = blockedChannels;
            return this;
        }

        public Builder uroiEnabled(boolean uroiEnabled) {
            config.uroiEnabled = uroiEnabled;
            return this;
        }

        /**
         * Returns the same instance on every call, not a copy. Setters used after build still
         * change a config that was already handed out, for example to AdCoreContext.init.
         */
        public AdCoreConfig build() {
            return config;
        }
    }
}
