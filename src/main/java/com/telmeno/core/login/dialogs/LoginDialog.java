/*
 * Login dialog that collects a phone number and a password and passes them, with the privacy check
 * box state, to LoginListener.onLogin without checking them here. It also offers a switch to
 * registration, a close button and, only while AntiAddictionAPI reports isReportPending(), a
 * tourist-mode button; each of these three dismisses the dialog before calling the listener. The
 * listener answers through LoginView, whose message methods log the text and then show it through
 * MessageHelper.
 */
package com.telmeno.core.login.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.login.views.PrivacyCheckBox;

import unnamed.MessageHelper;
import unnamed.StringDecoder;

public class LoginDialog extends BaseAntiDialog implements LoginView {

    private LoginListener listener;

    /**
     * Returns the base type, so callers get the login methods only through the LoginView that
     * onLogin passes to the listener.
     */
    public static BaseAntiDialog newInstance(LoginListener listener) {
        LoginDialog dialog = new LoginDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.antiaddiction_dialog_login;
    }

    @Override
    protected void initDialog(View view) {
        AntiAddictionAPI api = (AntiAddictionAPI) AntiAddictionAPI.getInstance();
        View touristModeBtn = view.findViewById(R.id.btn_tourist_mode);
        // Checked only when the dialog is built; show() rebuilds after every dismissal, so the
        // button follows the flag at each new build.
        if (api.isReportPending()) {
            touristModeBtn.setVisibility(View.VISIBLE);
            touristModeBtn.setOnClickListener(this::onTouristModeClicked);
        } else {
            touristModeBtn.setVisibility(View.GONE);
        }
        EditText phoneNumber = (EditText) view.findViewById(R.id.edt_account);
        EditText password = (EditText) view.findViewById(R.id.edt_password);
        PrivacyCheckBox checkBox = view.findViewById(R.id.checkbox);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> onLoginClicked(phoneNumber, password, checkBox, v));
        view.findViewById(R.id.btn_register).setOnClickListener(this::onRegisterClicked);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        checkBox.setItemClickListener(listener);
    }

    private String getTextOrEmpty(EditText editText) {
        Editable editable = editText.getText();
        if (editable != null && editable.length() > 0) {
            return editable.toString();
        }
        return "";
    }

    private void onTouristModeClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristMode();
        }
    }

    /**
     * Consent and empty fields are not checked here: empty inputs arrive as empty strings, and the
     * listener gets the raw checked flag to judge. The dialog stays open during this call.
     */
    private void onLoginClicked(EditText phoneNumber, EditText password,
                                PrivacyCheckBox checkBox, View view) {
        if (listener != null) {
            listener.onLogin(this, getTextOrEmpty(phoneNumber),
                    getTextOrEmpty(password), checkBox.isChecked());
        }
    }

    /**
     * Dismisses before asking for registration; onDismiss then clears the field, so a later show()
     * builds a fresh login dialog.
     */
    private void onRegisterClicked(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onRegister();
        }
    }

    private void onCloseClicked(View view) {
        dismissDialog();;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void showMessage(String message) {
        LogUtils.logi(StringDecoder.decode("VEJd"), StringDecoder.decode("QlZ5WVddWH9XX0EY")+message);
        MessageHelper.getInstance().showMessage(message);
    }

    @Override
    public void showPasswordError() {
        String message = AdCoreContext.getContext().getString(R.string.module_anti_addiction_dialog_login_password_error);
        LogUtils.logi(StringDecoder.decode("VEJd"), StringDecoder.decode("QlZ5WVddWH9XX0EY")+message);
        MessageHelper.getInstance().showMessage(message);
    }

    @Override
    public void showPrivacyError() {
        String message = AdCoreContext.getContext().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        LogUtils.logi(StringDecoder.decode("VEJd"), StringDecoder.decode("QlZ5WVddWH9XX0EY")+message);
        MessageHelper.getInstance().showMessage(message);
    }

    @Override
    public void dismissDialog() {
        // The null check keeps cancel() and repeated dismissals harmless once onDismiss has
        // cleared the field.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void cancel() {
        dismissDialog();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public static interface LoginListener extends DialogCallback {
        void onClose();
        void onTouristMode();
        /**
         * checked is the privacy check box state at the moment the login button is clicked.
         */
        void onLogin(LoginView view, String phone, String password, boolean checked);
        void onRegister();
    }

}
