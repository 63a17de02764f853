/*
 * Offers two ways out, exiting or going to registration. Each button dismisses the dialog, then
 * calls the matching TouristTimeoutListener method if a listener is set.
 */
package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;

public class TouristTimeoutDialog extends BaseAntiDialog {
    private TouristTimeoutListener listener;

    public static TouristTimeoutDialog newInstance(TouristTimeoutListener listener) {
        TouristTimeoutDialog dialog = new TouristTimeoutDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.antiaddiction_dialog_tourist_timeout_mode;
    }

    @Override
    protected void initDialog(View view) {
        // Because the base makes the dialog non-cancelable, these two buttons are the only way for
        // the user to close it.
        view.findViewById(R.id.btn_tourist_exit).setOnClickListener(this::onExitClicked);
        view.findViewById(R.id.btn_tourist_go_register).setOnClickListener(this::onGoRegisterClicked);
    }

    private void onExitClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onExit();
        }
    }

    private void onGoRegisterClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onGoRegister();
        }
    }

    public static interface TouristTimeoutListener {
        void onExit();
        void onGoRegister();
    }
}
