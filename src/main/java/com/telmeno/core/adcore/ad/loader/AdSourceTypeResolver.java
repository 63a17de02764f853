package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 按广告位类型得出广告源类型
 */
public class AdSourceTypeResolver {

    /**
     * Position type 1, 3, 4 and 5 each map to their own source type. Any other value, including 2
     * and unknown codes, falls back to FEED. The loader and its position config must not be null.
     */
    public static AdSourceType resolve(AdLoader loader) {
        switch (loader.getPositionConfigItem().getAdPositionType()) {
            case 1:
                return AdSourceType.SPLASH;
            case 3:
                return AdSourceType.INTERACTION;
            case 4:
                return AdSourceType.FULL_VIDEO;
            case 5:
                return AdSourceType.REWARD_VIDEO;
            default:
                return AdSourceType.FEED;
        }
    }
}
