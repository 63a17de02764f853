package com.telmeno.core.adcore.ad.loader.config;

/**
 * 广告全局开关（来自服务端全局配置，未下发时为默认值）
 */
public class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    /**
     * Both flags default to false. Features gated on them stay off until the global config sets
     * them.
     */
    private boolean skipAdmPriceReplace;
    private boolean primeRitEnabled;

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public boolean skipAdmPriceReplace() {
        return skipAdmPriceReplace;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }
}
