package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.TestServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The account server's host is hidden: requests fail into the error listeners. */
@RunWith(RobolectricTestRunner.class)
public class WxLoginManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The ad core context and a scene-ad service must be in place before any WxLoginManager is
        // built.
        AdCoreContext.init(app, AdCoreConfig.builder().build());
        TestServices.installSceneAdService();
    }

    @Test
    public void waitingUserInfoRequestsAllHearTheOneFailure() throws Exception {
        WxLoginManager manager = new WxLoginManager(app);
        List<VolleyError> errors = new ArrayList<>();
        AtomicReference<VolleyError> second = new AtomicReference<>();

        // The second call is made while the first is still pending. Both listeners must hear the
        // same single failure.
        manager.requestUserInfo(user -> { }, errors::add);
        manager.requestUserInfo(user -> { }, error -> {
            errors.add(error);
            second.set(error);
        });

        assertNotNull(TestServices.await(second));
        assertEquals(2, errors.size());
        // A failed request must leave no login result behind.
        assertNull(manager.getUserLoginResult());
    }

    @Test
    public void loginInfoFailureReachesTheErrorListener() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();

        new WxLoginManager(app).fetchLoginInfo(null, error::set);

        assertNotNull(TestServices.await(error));
    }

    @Test
    public void serverCtimeIsKeptAcrossInstances() {
        // The server ctime lives outside the instance, so a fresh manager reads it back.
        new WxLoginManager(app).setServerCtime(1234);

        assertEquals(1234, new WxLoginManager(app).getEffectiveCtime());
    }
}
