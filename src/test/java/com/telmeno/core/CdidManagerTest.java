package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device-id SDK stand-in has no id to give: CdidManager keeps the id stored before, and needs an app key. */
@RunWith(RobolectricTestRunner.class)
public class CdidManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theStoredIdIsKeptWhenTheSdkHasNone() {
        // An id is stored before init, so the test checks that it is kept.
        new SharePrefenceUtils(app, "").putString("", "stored-cdid");
        AdCoreConfig cfg = AdCoreConfig.builder().appKey("key").build();
        AdCoreContext.init(app, cfg);

        // The SDK gives no id here, so the stored one must remain.
        new CdidManager().init(app, cfg);

        assertEquals("stored-cdid", AdCoreContext.getDeviceInfo().getCdid());
    }

    @Test
    public void withoutAnAppKeyNothingIsRead() {
        new SharePrefenceUtils(app, "").putString("", "stored-cdid");
        // Cleared first, so a value left from setup cannot satisfy assertNull.
        AdCoreContext.setCdid(null);

        // With no app key, init must not read the stored id.
        new CdidManager().init(app, AdCoreConfig.builder().appKey("").build());

        assertNull(AdCoreContext.getDeviceInfo().getCdid());
    }
}
