package com.telmeno.core.login.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.TextView;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.verified.dialogs.NightLimitDialog;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The anti-addiction dialogs without a privacy check box, shown on AntiAddictionAPI's current activity. */
@RunWith(RobolectricTestRunner.class)
public class AntiDialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        AdCoreContext.preInit(app, false);
        // The API is initialised before the activity is built, so it sees the activity as current;
        // exit is recorded instead of leaving, so confirm buttons can be checked.
        AntiAddictionAPI.getInstance().init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ((AntiAddictionAPI) AntiAddictionAPI.getInstance()).setExitHandler(() -> calls.add("exit"));
    }

    private final TouristModeDialog.TouristModeListener touristListener = new TouristModeDialog.TouristModeListener() {
        @Override
        public void onTouristMode() {
            calls.add("tourist");
        }

        @Override
        public void onGoLogin() {
            calls.add("login");
        }
    };

    @Test
    public void touristModeDialogOpensOnTheCurrentActivityAndAnswersItsListener() {
        TouristModeDialog dialog = TouristModeDialog.newInstance(touristListener);
        dialog.show();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the activity, and its base context must be exactly that
        // activity.
        assertSame(activity, ((ContextWrapper) shown.getContext()).getBaseContext());

        // Tapping tourist closes the dialog, and the same instance is shown again for the login
        // button.
        shown.findViewById(R.id.btn_tourist_mode).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_tourist_go_login).performClick();
        assertEquals(List.of("tourist", "login"), calls);
    }

    @Test
    public void aFinishingActivityIsRetriedUpToTheLimitOnly() {
        TouristModeDialog dialog = TouristModeDialog.newInstance(touristListener);
        // A finishing activity cannot host the dialog, so show retries; 20 s of looper time lets
        // every retry run and the count stop at MAX_RETRY_TIMES.
        activity.finish();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertFalse(dialog.isShowing());
        assertEquals(BaseAntiDialog.MAX_RETRY_TIMES, dialog.currentRetryTimes);
    }

    private String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void limitDialogsTellTheLimitAndExitOnConfirm() {
        new NightLimitDialog().show();
        AlertDialog night = ShadowAlertDialog.getLatestAlertDialog();
        Calendar day = Calendar.getInstance();
        // From 22:00 on, the night limit text names the next day, so the expected date moves a day
        // forward.
        if (day.get(Calendar.HOUR_OF_DAY) >= 22) {
            day.add(Calendar.DATE, 1);
        }
        // Calendar.MONTH counts from 0, so 1 is added to get the month the text shows.
        assertEquals(app.getString(R.string.module_anti_addiction_night_limit_content, day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE)), text(night, R.id.tv_content));
        assertEquals(app.getString(R.string.module_anti_addiction_common_btn_confirm), text(night, R.id.tv_btn));
        night.findViewById(R.id.tv_btn).performClick();
        assertFalse(night.isShowing());
        assertEquals(List.of("exit"), calls);

        // The new-minor dialog's button is not tapped, so calls still hold a single "exit" until
        // the holiday confirm below.
        TimeLimitInfoDialog.create(TimeLimitInfoDialog.LimitType.typeNewLimit).show();
        AlertDialog minor = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.module_anti_addiction_new_minor_limit_content), text(minor, R.id.tv_content));
        assertEquals(app.getString(R.string.module_anti_addiction_common_btn_confirm_and_exit), text(minor, R.id.tv_btn));

        TimeLimitInfoDialog.create(TimeLimitInfoDialog.LimitType.typeHoliday).show();
        AlertDialog holiday = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.module_anti_addiction_three_hours_limit_content), text(holiday, R.id.tv_content));
        assertEquals(app.getString(R.string.module_anti_addiction_common_btn_confirm), text(holiday, R.id.tv_btn));
        // The holiday confirm also exits, adding the second "exit".
        holiday.findViewById(R.id.tv_btn).performClick();
        assertEquals(List.of("exit", "exit"), calls);
    }
}
