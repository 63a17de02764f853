package com.xmile.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.view.PassCheckActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AntiAddictionStorage;
import unnamed.GameEngineManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSendsTheClientDataToTheGameOnceThePrivacyAgreementIsAccepted() throws Exception {
        // The received list is static and outlives each test, so it is emptied first and only this
        // start's scripts are found.
        Cocos2dxJavascriptJavaBridge.received.clear();
        AppLauncher.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The condition never holds, so this runs the queued start-up work for 300 ms; without the
        // agreement no readyback may have been sent.
        AppLauncher.runUntil(() -> false, 300);
        assertNull(AppLauncher.readyback());

        AppLauncher.tapAgree();
        assertTrue(AppLauncher.runUntil(() -> AppLauncher.readyback() != null, 20000));

        String script = AppLauncher.readyback();
        // Cuts the call's prefix and the two closing characters "')", leaving the JSON argument.
        JSONObject data = new JSONObject(script.substring("xm_jsbridge_clientreadyback('".length(), script.length() - 2));
        assertEquals(AppLauncher.ANDROID_ID, data.getString("deviceId"));
        assertFalse(data.getString("userId").isEmpty());
        // With no channel set during start, the client data carries "-1" and a non-natural
        // channel.
        assertEquals("-1", data.getString("channelCode"));
        assertFalse(data.getBoolean("isNatureChannel"));
        assertEquals("com.bgrj.diary", data.getString("packageName"));
    }

    @Test
    public void aNaturalChannelUserGoesThroughThePassCheckFirstUnlessTheChannelIsExempt() throws Exception {
        Cocos2dxJavascriptJavaBridge.received.clear();
        AppLauncher.launch();
        // These stand in for the values the SDK steps fill in: a natural-channel user with channel
        // code "5", which goes through the pass check.
        AppGlobalData.xmDeviceId = AppLauncher.ANDROID_ID;
        AppGlobalData.isNatureChannel = true;
        AppGlobalData.channelCode = "5";
        GameEngineManager.getInstance().setXmSdkReady();
        GameEngineManager.getInstance().setXmAccountReady();
        GameEngineManager.getInstance().setXmChannelReady();
        AppLauncher.runUntil(() -> false, 300);

        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PassCheckActivity.class.getName(), check.getComponent().getClassName());
        // The held readyback travels to the check page as backString; the game must not have it
        // yet.
        assertTrue(check.getStringExtra("backString").startsWith("xm_jsbridge_clientreadyback('"));
        assertNull(AppLauncher.readyback());
        assertFalse(GameEngineManager.getInstance().isReadybackSent());
        // a returning tourist passes the check: the game gets the held script
        AntiAddictionStorage.getInstance().recordTouristStart();
        // setup() runs the page through onResume; there it hands the held script to the game and
        // finishes.
        PassCheckActivity page = Robolectric.buildActivity(PassCheckActivity.class, check).setup().get();
        AppLauncher.runUntil(() -> false, 300);
        assertEquals(check.getStringExtra("backString"), AppLauncher.readyback());
        assertTrue(page.isFinishing());

        Cocos2dxJavascriptJavaBridge.received.clear();
        AppLauncher.launch();
        // Channel "25" is the exempt case: the same three flags lead to the readyback with no pass
        // check.
        AppGlobalData.channelCode = "25";
        GameEngineManager.getInstance().setXmSdkReady();
        GameEngineManager.getInstance().setXmAccountReady();
        GameEngineManager.getInstance().setXmChannelReady();
        AppLauncher.runUntil(() -> false, 300);

        // the three flags were set in one turn: the game gets its readyback once
        assertEquals(1, Cocos2dxJavascriptJavaBridge.received.stream()
                .filter(script -> script.startsWith("xm_jsbridge_clientreadyback(")).count());
        assertTrue(GameEngineManager.getInstance().isReadybackSent());
    }
}
