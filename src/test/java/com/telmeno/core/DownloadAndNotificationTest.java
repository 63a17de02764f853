package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;

import com.telmeno.core.base.utils.device.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.StringDecoder;

/**
 * Download, app launch and notification settings, each checked through Robolectric's shadows of
 * the system services.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndNotificationTest {

    @Test
    public void downloadWhoseServiceAndFolderAreHiddenToastsItsLabel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadHelper.getInstance(app).downloadAsync("game", "http://localhost/game.apk", "com.example.game", true);
        // downloadAsync returns before any toast exists. Poll up to 100 × 20 ms (about 2 s),
        // running the main looper each pass so that a toast posted to it is shown.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("game", ShadowToast.getTextOfLatestToast());
        // The label is toasted instead: the shadow DownloadManager must have received no request.
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void installedAppIsLaunchedAndAMissingOneIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.example.game", "com.example.game.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Register both the activity and its MAIN/LAUNCHER filter so the shadow package manager
        // can resolve a launcher intent for the package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher.getComponent());
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher.getComponent(), filter);

        assertTrue(AppUtils.launchApp(app, "com.example.game"));
        assertEquals(launcher.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());
        // Nothing is registered for this package, so launchApp must report false and start
        // nothing.
        assertFalse(AppUtils.launchApp(app, "com.example.missing"));
    }

    @Test
    public void notificationsEnabledFollowsTheSystemSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(NotificationUtils.areNotificationsEnabled(app));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertFalse(NotificationUtils.areNotificationsEnabled(app));
    }

    @Test
    public void notificationSettingsOpenInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationUtils.openNotificationSettings(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra must carry the app's own uid. The default of -1 makes a missing extra fail the
        // check.
        assertEquals(app.getApplicationInfo().uid, started.getIntExtra(StringDecoder.decode(""), -1));
    }
}
