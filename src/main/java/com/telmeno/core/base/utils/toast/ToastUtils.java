package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.telmeno.core.base.utils.thread.ThreadUtils;

public class ToastUtils {
    private static Toast singleToast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The application context keeps the toast from holding an activity.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    // one toast at a time: a new one replaces the one showing
    public static void showSingleToast(Context context, String text, boolean isLong) {
        // Posted to the UI thread, so singleToast is read and replaced only there.
        ThreadUtils.runInUIThread(() -> {
            if (singleToast != null) {
                singleToast.cancel();
            }
            singleToast = makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            singleToast.show();
        });
    }
}
