package com.xmile.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSendsTheClientDataToTheGameOnceThePrivacyAgreementIsAccepted() throws Exception {
        Cocos2dxJavascriptJavaBridge.received.clear();
        AppLauncher.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AppLauncher.runUntil(() -> false, 300);
        assertNull(AppLauncher.readyback());

        AppLauncher.tapAgree();
        assertTrue(AppLauncher.runUntil(() -> AppLauncher.readyback() != null, 10000));

        String script = AppLauncher.readyback();
        JSONObject data = new JSONObject(script.substring("xm_jsbridge_clientreadyback('".length(), script.length() - 2));
        assertEquals(AppLauncher.ANDROID_ID, data.getString("deviceId"));
        assertFalse(data.getString("userId").isEmpty());
        assertEquals("-1", data.getString("channelCode"));
        assertFalse(data.getBoolean("isNatureChannel"));
        assertEquals("com.bgrj.diary", data.getString("packageName"));
    }
}
