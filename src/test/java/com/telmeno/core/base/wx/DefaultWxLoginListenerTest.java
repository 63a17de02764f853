package com.telmeno.core.base.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.base.services.IModuleSceneAdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** A WeChat login hands the page the bind result; the bind server's host is hidden, so the bind fails. */
@RunWith(RobolectricTestRunner.class)
public class DefaultWxLoginListenerTest {

    @Test
    public void loginBindsTheAccountAndReportsTheOutcomeToThePage() throws Exception {
        // The app-wide login callback is a listener with no page, registered as the service's
        // WeChat login callback.
        IWxLoginResultCallback appCallback = new DefaultWxLoginListener(null);
        TestServices.install(IModuleSceneAdService.class, name -> name.equals("getWxLoginCallback") ? appCallback
                : name.equals("getApplication") ? RuntimeEnvironment.getApplication() : null);
        AtomicReference<String> page = new AtomicReference<>();
        WxUserInfo user = new WxUserInfo();
        user.setOpenId("open");

        // Only this listener's page gets the bind result, and it arrives later, hence the await
        // below.
        new DefaultWxLoginListener(page::set).onLoginSuccess(user);

        JSONObject result = JSON.parseObject(TestServices.await(page));
        // The bind request cannot reach its server, so the page gets success false and code -1.
        assertEquals(false, result.getBoolean("success"));
        assertEquals(-1, (int) result.getInteger("code"));
    }

    @Test
    public void loginFailureIsReportedAtOnce() {
        AtomicReference<String> page = new AtomicReference<>();

        // A failure reaches the page before onLoginFail returns, so page.get() is read without
        // waiting.
        new DefaultWxLoginListener(page::set).onLoginFail("denied");

        JSONObject result = JSON.parseObject(page.get());
        assertEquals("denied", result.getString("msg"));
        assertNull(result.get("data"));
    }
}
