/*
 * Offers a choice between continuing as a tourist and going to login. Each button dismisses the
 * dialog first, then calls the matching TouristModeListener method if a listener is set.
 */
package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;

public class TouristModeDialog extends BaseAntiDialog {
    private TouristModeListener listener;

    public static TouristModeDialog newInstance(TouristModeListener listener) {
        TouristModeDialog dialog = new TouristModeDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.antiaddiction_dialog_tourist_mode;
    }

    @Override
    protected void initDialog(View view) {
        // There is no close button or back-key handling, and the base makes the dialog
        // non-cancelable, so the user has to press one of these two buttons.
        view.findViewById(R.id.btn_tourist_mode).setOnClickListener(this::onTouristModeClicked);
        view.findViewById(R.id.btn_tourist_go_login).setOnClickListener(this::onGoLoginClicked);
    }

    private void onTouristModeClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristMode();
        }
    }

    private void onGoLoginClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onGoLogin();
        }
    }

    public static interface TouristModeListener {
        void onTouristMode();
        void onGoLogin();
    }

}
