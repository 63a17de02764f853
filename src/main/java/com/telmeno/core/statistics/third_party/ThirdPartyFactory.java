package com.telmeno.core.statistics.third_party;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;

/**
 * 第三方统计：事件交给接入方的 trackEvent（接入方在那里接自己的统计）
 */
public class ThirdPartyFactory {
    /**
     * The context argument is not used, and the service is looked up again on every call.
     */
    private static final ThirdPartyStatistics statistics = (context, eventName, properties) ->
            ModuleService.getService(IModuleSceneAdService.class).trackEvent(eventName, properties);

    public static ThirdPartyStatistics getStatistics() {
        return statistics;
    }
}
