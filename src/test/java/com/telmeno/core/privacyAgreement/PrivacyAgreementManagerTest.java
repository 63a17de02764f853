package com.telmeno.core.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementManagerTest {

    private final List<String> calls = new ArrayList<>();

    private final PrivacyAgreementCallback callback = new PrivacyAgreementCallback() {
        @Override
        public void onDialogAction(int callbackAction) {
            calls.add("action" + callbackAction);
        }

        @Override
        public void onAgreed() {
            calls.add("agreed");
        }
    };

    /**
     * Clicks a button of the newest dialog, then runs the main looper so callbacks posted by the
     * click happen before the asserts.
     */
    private static void tap(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingGoesOnAndIsRememberedForTheNextStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementManager.checkPrivacyAgreement(activity, callback);
        // Nothing is called back until the user answers the dialog.
        assertTrue(calls.isEmpty());
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("action1", "agreed"), calls);

        // Reset so a dialog shown by the second check would be seen; none must be, as the
        // agreement is remembered and onAgreed comes at once.
        ShadowDialog.reset();
        PrivacyAgreementManager.checkPrivacyAgreement(activity, callback);
        assertEquals(List.of("action1", "agreed", "agreed"), calls);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingLeavesTheGameWithoutGoingOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementManager.checkPrivacyAgreement(activity, callback);
        tap(DialogInterface.BUTTON_NEGATIVE);
        // Refusal reports only action 0, finishes the activity and leaves "agreed" false in the
        // privacy_agreement preferences.
        assertEquals(List.of("action0"), calls);
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("privacy_agreement", 0).getBoolean("agreed", false));
    }
}
