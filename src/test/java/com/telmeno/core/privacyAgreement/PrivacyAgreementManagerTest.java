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

    private final c callback = new c() {
        @Override
        public void a(int callbackAction) {
            calls.add("a" + callbackAction);
        }

        @Override
        public void b() {
            calls.add("b");
        }
    };

    private static void tap(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingGoesOnAndIsRememberedForTheNextStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementManager.checkPrivacyAgreement(activity, callback);
        assertTrue(calls.isEmpty());
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("a1", "b"), calls);

        ShadowDialog.reset();
        PrivacyAgreementManager.checkPrivacyAgreement(activity, callback);
        assertEquals(List.of("a1", "b", "b"), calls);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingLeavesTheGameWithoutGoingOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementManager.checkPrivacyAgreement(activity, callback);
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("a0"), calls);
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("privacy_agreement", 0).getBoolean("agreed", false));
    }
}
