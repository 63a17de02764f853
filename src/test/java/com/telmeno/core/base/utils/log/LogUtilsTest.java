package com.telmeno.core.base.utils.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.base.services.IModuleSceneAdService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    /**
     * LogManagement and LogUtils hold this state statically, so it is put back after each test to
     * keep it out of later tests.
     */
    @After
    public void tearDown() {
        LogManagement.getInstance().initEnableLog(null);
        LogUtils.setDebug(false);
    }

    @Test
    public void groupTagsStayQuietUntilTheirGroupIsEnabled() {
        LogUtils.setDebug(true);
        // The tag belongs to a log group, so debug alone does not print it until AD_LOAD is
        // enabled.
        LogUtils.logd("net_AD_LOAD", "quiet");
        assertTrue(ShadowLog.getLogsForTag("net_AD_LOAD").isEmpty());

        LogManagement.getInstance().initEnableLog(new LogConfigE[]{LogConfigE.AD_LOAD});
        // 9000 characters come out as 3 entries, the last 1000 long, so the chunks are 4000, 4000
        // and 1000.
        LogUtils.logi("net_AD_LOAD", new String(new char[9000]).replace('\0', 'x'));

        assertEquals(3, ShadowLog.getLogsForTag("net_AD_LOAD").size());
        assertEquals(1000, ShadowLog.getLogsForTag("net_AD_LOAD").get(2).msg.length());
    }

    @Test
    public void saveLocalAppendsToAFileOfTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // saveLocal finds the app through the scene-ad service, so the stub answers getApplication
        // with this app.
        TestServices.install(IModuleSceneAdService.class, name -> name.equals("getApplication") ? app : null);
        File file = new File(app.getExternalFilesDir(""), "events.log");

        LogUtils.saveLocal("events.log").writeContent("first");
        // The write lands on the file later, so the test waits for "first" before writing "second"
        // to keep the two lines in order.
        waitFor(file, "first");
        LogUtils.saveLocal("events.log").writeContent("second");
        waitFor(file, "second");

        assertEquals("first\nsecond\n", new String(Files.readAllBytes(file.toPath())));
    }

    /**
     * Polls every 20 ms for up to 10 s and returns quietly on timeout; the caller's assert then
     * shows what the file holds.
     */
    private static void waitFor(File file, String text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!(file.exists() && new String(Files.readAllBytes(file.toPath())).contains(text)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
