package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.R;

/**
 * 用户协议与隐私政策：未同意过时弹窗询问，同意后记住并继续初始化，不同意则退出
 */
public class PrivacyAgreementManager {
    public static final int ACTION_DISAGREE = 0;
    public static final int ACTION_AGREE = 1;
    private static final String PREFS_NAME = "privacy_agreement";
    private static final String KEY_AGREED = "agreed";

    public static void checkPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Once agreed, later calls skip the dialog and call only onAgreed, never onDialogAction.
        if (prefs.getBoolean(KEY_AGREED, false)) {
            callback.onAgreed();
            return;
        }
        // Not cancelable, so back press or an outside touch cannot dismiss it without a choice.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_agreement_title)
                .setMessage(R.string.privacy_agreement_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agreement_agree, (dialog, which) -> {
                    // Stored before the callbacks run, so the choice persists even if a callback
                    // throws. apply writes asynchronously.
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onDialogAction(ACTION_AGREE);
                    callback.onAgreed();
                })
                .setNegativeButton(R.string.privacy_agreement_disagree, (dialog, which) -> {
                    // Disagreeing is not stored, so the dialog shows again on the next check.
                    // onAgreed is not called.
                    callback.onDialogAction(ACTION_DISAGREE);
                    activity.finish();
                })
                .show();
    }
}
