package com.xmile.hongbao.def;

import android.text.TextUtils;

/**
 * 渠道定义
 */
public class ChannelCodeDef {
    // 按自然渠道处理的设备ID
    public static final String[] BLOCK_DEVICEID = {};

    /**
     * 投放平台对应的渠道标签，无法识别时为0
     */
    public static int getUserChannelStation(String marketingPlatform) {
        // Null, empty or non-digit input gives 0; for example "12" gives 12, "a1" gives 0.
        if (TextUtils.isEmpty(marketingPlatform) || !TextUtils.isDigitsOnly(marketingPlatform)) {
            return 0;
        }
        return Integer.parseInt(marketingPlatform);
    }
}
