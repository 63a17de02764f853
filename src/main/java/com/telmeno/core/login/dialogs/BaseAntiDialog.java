/*
 * Builds, shows and rebuilds the anti-addiction dialogs on top of the current activity, with each
 * subclass supplying its layout and button wiring. show() is the entry point: it calls
 * initDialog() when there is no dialog yet or when the current activity differs from the one
 * recorded, and initDialog() inflates getLayoutId() and then passes the view to the subclass
 * initDialog(View). The dialog field is shared state: subclasses dismiss it, and onDismiss clears
 * it so the next show() builds a fresh one.
 */
package com.telmeno.core.login.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import unnamed.StringDecoder;

public abstract class BaseAntiDialog implements DialogInterface.OnDismissListener {

    protected AlertDialog dialog;
    /**
     * Holds the toString() text of the activity the dialog was built on; it stays null until the
     * first build, so the first show() never counts as an activity change.
     */
    protected String currentDialogActivityName;
    public static final int MAX_RETRY_TIMES = 3;
    protected int currentRetryTimes = 0;

    protected Runnable retryRunnable = null;

    protected abstract void initDialog(View view);

    protected abstract int getLayoutId();

    private String toStringOrEmpty(Object obj) {
        if (obj != null) {
            return obj.toString();
        } else {
            return "";
        }
    }

    // Tries to show the dialog again later, used when the current activity is finishing.
    private void scheduleRetry() {
        // The count rises before the check, so with MAX_RETRY_TIMES of 3 the third call stops:
        // show() runs once plus at most two retries, 1500 ms apart.
        currentRetryTimes++;
        if (currentRetryTimes >= MAX_RETRY_TIMES) {
            LogUtils.loge(null, StringDecoder.decode("xKCH0IK93oaB05GB0pynFNOIo9GJgtyxvdyZrNCajN6ghtiKiNy+hsmAv9+ppA=="));
            return;
        }

        if (retryRunnable == null) {
            // Created once and reused, so every retry posts the same runnable.
            retryRunnable = () -> show();
        }
        ThreadUtils.runInUIThreadDelayed(retryRunnable, 1500);
    }

    public void show() {
        if (!isShowing()) {
            Activity activity = AntiAddictionAPI.getInstance().getCurrentActivity();
            boolean activityChanged = (currentDialogActivityName != null && !currentDialogActivityName.equals(toStringOrEmpty(activity)));
            if (dialog == null || activityChanged) {
                initDialog();
                if (activityChanged) {
                    LogUtils.logw(null, StringDecoder.decode("yqyE07iz0LSUd05MXEBZQE8Z05mR0LKCENOsvdCtmd6jhtmshN+Ev8WHgtOMjdGTodOCgd2HkQ=="));
                }
            }
            if (!activity.isFinishing()) {
                dialog.show();
            } else {
                LogUtils.logw(null, StringDecoder.decode("bFtBX0ZdQkAW06W/07uS0I6U2Yqh3Y6A1qOA366IypyP36iG0Iu/3pKP0IqJ05yu"));
                scheduleRetry();
            }
        }
    }

    protected void initDialog() {
        Activity activity = AntiAddictionAPI.getInstance().getCurrentActivity();
        currentDialogActivityName = toStringOrEmpty(activity);
        View view = LayoutInflater.from(activity)
                .inflate(getLayoutId(), null, false);
        dialog = new AlertDialog.Builder(activity).setView(view)
                .setCancelable(false).create();
        dialog.setOnDismissListener(this);
        // An empty BitmapDrawable replaces the window's default background, so only the inflated
        // layout is visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Runs last so that the subclass can use the finished dialog field, which RegisterDialog
        // needs for its key listener.
        initDialog(view);
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the field makes isShowing() false and makes show() rebuild the dialog next
        // time.
        if (this.dialog != null) {
            this.dialog = null;
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
