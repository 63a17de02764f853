package com.telmeno.core.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceLoader;

import unnamed.StringDecoder;

public class ModuleService {
    private static final Map<String, String> implClassNames = new HashMap<>();
    private static final Map<String, IModuleService> services;
    static {
        implClassNames.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), StringDecoder.decode(""));
        implClassNames.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
        services = new HashMap<>();
    }

    // Fallback: loads the implementation whose class name is derived from the interface name,
    // or the one listed for it in META-INF/services/com.telmeno.core.base.services.base.IModuleService
    @NonNull
    private static IModuleService instantiate(String className) {
        String actual = className + StringDecoder.decode("");
        IModuleService service;
        try {
            Class<?> type = Class.forName(actual);
            for (IModuleService listed : ServiceLoader.load(IModuleService.class)) {
                if (type.isInstance(listed)) {
                    return listed;
                }
            }
            service = (IModuleService) type.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(StringDecoder.decode("") + actual + StringDecoder.decode("") + className + StringDecoder.decode("") + e.getMessage());
        }
        return service;
    }

    public static void init(Application application){
        if (!services.isEmpty()){
            return;
        }
        for (Map.Entry<String, String> entry: implClassNames.entrySet()){
            final String clazz = entry.getValue();

            IModuleService service;
            try {
                service = (IModuleService) Class.forName(clazz).newInstance();
            } catch (Exception e) {
                LogUtils.logw(null,StringDecoder.decode("") + clazz + StringDecoder.decode(""));
                service = instantiate(entry.getKey());
            }
            service.init(application);
            services.put(entry.getKey(), service);
        }
    }

    @NonNull
    public static <T extends IModuleService> T getService(Class<T> clazz){
        return (T) services.get(clazz.getCanonicalName());
    }
}
