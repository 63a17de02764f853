package com.telmeno.core.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** The hidden implementation names can't load, so init takes the implementations listed in META-INF/services. */
@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void initLoadsTheListedImplementationOfEachService() throws Exception {
        // The services map is static and is emptied by reflection, so init below must register
        // every service again instead of finding entries left by earlier tests.
        Field field = ModuleService.class.getDeclaredField("services");
        field.setAccessible(true);
        Map<?, ?> services = (Map<?, ?>) field.get(null);
        services.clear();

        ModuleService.init(RuntimeEnvironment.getApplication());

        assertEquals(7, services.size());
        IModuleSceneAdService sceneAd = ModuleService.getService(IModuleSceneAdService.class);
        assertEquals("ModuleSceneAdServiceImpl", sceneAd.getClass().getSimpleName());
        // A second init must keep the instance already registered; assertSame fails if init builds
        // a new one.
        ModuleService.init(RuntimeEnvironment.getApplication());
        assertSame(sceneAd, ModuleService.getService(IModuleSceneAdService.class));
    }
}
