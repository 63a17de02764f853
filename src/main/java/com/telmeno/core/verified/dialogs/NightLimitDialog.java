package com.telmeno.core.verified.dialogs;

import android.view.View;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.AntiAddictionCallback;

import java.util.Calendar;

/**
 * <p>
 * 夜间限制对话框
 * </p>
 */
public class NightLimitDialog extends BaseLimitDialog {


    public NightLimitDialog() {
        setConfirmAction(NightLimitDialog::onConfirmClick);
    }

    private static void onConfirmClick(View v) {
        AntiAddictionCallback exitHandler = AntiAddictionAPI.getInstance().getExitHandler();
        if (exitHandler != null) {
            exitHandler.onExit();
        }
    }

    private int[] getTargetDate() {
        Calendar calendar = Calendar.getInstance();
        int delta = calendar.get(Calendar.HOUR_OF_DAY) >= 22 ? 1 : 0;
        calendar.add(Calendar.DAY_OF_YEAR, delta);
        return new int[] {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE)};
    }

    @Override
    protected String getButtonText() {
        return AdCoreContext.getContext().getString(R.string.module_anti_addiction_common_btn_confirm);
    }

    @Override
    protected String getContentText() {
        int[] targetYearMonthDate = getTargetDate();
        return AdCoreContext.getContext().getString(
                R.string.module_anti_addiction_night_limit_content,
                targetYearMonthDate[0],
                targetYearMonthDate[1],
                targetYearMonthDate[2]);
    }
}
