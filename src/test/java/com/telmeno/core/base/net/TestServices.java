package com.telmeno.core.base.net;

import android.os.Looper;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.services.base.IModuleService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a scene-ad service answering defaults (or given values), and waiting for a callback on the main looper. */
public final class TestServices {

    /**
     * Registers a dynamic proxy under type's canonical name in ModuleService's static map. An
     * earlier service under the same name is replaced.
     */
    @SuppressWarnings("unchecked")
    public static <T extends IModuleService> T install(Class<T> type, Function<String, Object> answers) throws Exception {
        T service = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // answers maps a method name to its result. A null answer falls back to a default for
            // the return type.
            Object answer = answers.apply(method.getName());
            if (answer != null) return answer;
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            // Returning null for a primitive return type makes the proxy throw. Boolean, int and
            // long therefore get false, 0 and 0L, and everything else gets null.
            return r == long.class ? (Object) 0L : null;
        });
        // The registry field is private, so reflection is used to reach it.
        Field field = ModuleService.class.getDeclaredField("services");
        field.setAccessible(true);
        ((Map<String, IModuleService>) field.get(null)).put(type.getCanonicalName(), service);
        return service;
    }

    public static IModuleSceneAdService installSceneAdService() throws Exception {
        return install(IModuleSceneAdService.class, name -> null);
    }

    public static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Waits up to 10 s, running the main looper so that callbacks posted there are delivered.
        // Returns null on timeout.
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }
}
