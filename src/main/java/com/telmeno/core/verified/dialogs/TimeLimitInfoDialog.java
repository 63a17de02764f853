package com.telmeno.core.verified.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.AntiAddictionCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.StringDecoder;

public class TimeLimitInfoDialog extends BaseLimitDialog {

    private static final String TAG = StringDecoder.decode("");


    public static BaseLimitDialog create(@LimitType int type) {
        return new TimeLimitInfoDialog(type);
    }

    private LimitContent contentProvider;

    public TimeLimitInfoDialog(@LimitType int type) {
        contentProvider = LimitContentFactory.forType(type);
        setConfirmAction(TimeLimitInfoDialog::onConfirmClick);
    }

    private static void onConfirmClick(View v) {
        AntiAddictionCallback callback = AntiAddictionAPI.getInstance().getExitHandler();
        if (callback != null) {
            callback.onExit();
        }
    }

    @Override
    protected String getContentText() {
        return contentProvider.getContent(AdCoreContext.getContext());
    }

    @Override
    protected String getButtonText() {
        String defaultText = AdCoreContext.getContext().getResources().getString(R.string.module_anti_addiction_common_btn_confirm);
        return contentProvider.getButtonTextRes() != 0
                ? AdCoreContext.getContext().getResources().getString(contentProvider.getButtonTextRes())
                : defaultText;
    }

    private static final class LimitContentFactory {
        private static LimitContent forType(@LimitType int type) {
            switch (type) {
                case LimitType.typeHoliday:
                    return new ThreeHoursLimitContent();
                case LimitType.typeNormalDay:
                    return new OneHalfHourLimitContent();
                case LimitType.typeNewLimit:
                default:
                    return new NewMinorLimitContent();
            }
        }
    }

    private interface LimitContent {
        String getContent(Context context);

        @StringRes
        int getButtonTextRes();
    }

    private static final class NewMinorLimitContent implements LimitContent {

        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_new_minor_limit_content);
        }

        @Override
        public int getButtonTextRes() {
            return R.string.module_anti_addiction_common_btn_confirm_and_exit;
        }
    }

    private static final class ThreeHoursLimitContent implements LimitContent {

        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_three_hours_limit_content);
        }

        @Override
        public int getButtonTextRes() {
            return 0;
        }
    }

    private static final class OneHalfHourLimitContent implements LimitContent {

        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_one_and_half_hour_limit_content);
        }

        @Override
        public int getButtonTextRes() {
            return 0;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LimitType {
        int typeNormalDay = 0;
        int typeHoliday = 1;
        int typeNewLimit = 2;
    }
}
