/*
 * Full registration dialog: it collects real name, ID number, account, password, password
 * confirmation and the privacy check box state, and passes all of them unchecked to
 * RegisterListener.onRegister. The input views are stored in fields at build time so that the
 * click handler can read them later. The close button, and the back key when a listener is set,
 * dismiss the dialog and call onClose. The listener reports results through the RegisterView
 * methods, and onRegisterSuccess shows a short toast.
 */
package com.telmeno.core.login.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.views.PrivacyCheckBox;

import unnamed.MessageHelper;

public class RegisterDialog  extends BaseAntiDialog implements
        RegisterView, DialogInterface.OnDismissListener {
    private RegisterListener listener;

    /**
     * Reassigned by initDialog(View) on each rebuild, so these fields refer to the views of the
     * latest build.
     */
    private EditText realNameInput;
    private EditText idInput;
    private EditText accountInput;
    private EditText passwordInput;
    private EditText passwordConfirmInput;
    private PrivacyCheckBox checkBox;

    public static BaseAntiDialog newInstance(RegisterListener listener) {
        RegisterDialog dialog = new RegisterDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.antiaddiction_dialog_register;
    }

    @Override
    protected void initDialog(View view) {
        realNameInput = (EditText) view.findViewById(R.id.edt_real_name);
        idInput = (EditText) view.findViewById(R.id.edt_ID);
        accountInput = (EditText) view.findViewById(R.id.edt_account);
        passwordInput = (EditText) view.findViewById(R.id.edt_password);
        passwordConfirmInput = (EditText) view.findViewById(R.id.edt_password_confirm);
        checkBox = view.findViewById(R.id.checkbox);
        view.findViewById(R.id.btn_register).setOnClickListener(v -> onRegisterClicked(v));
        // Needed because the base makes the dialog non-cancelable, so the back key would otherwise
        // not close it; this.dialog is already set when this line runs.
        dialog.setOnKeyListener((dialog, keyCode, event) -> onBackKey(dialog, keyCode, event));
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

    /**
     * Empty fields arrive as empty strings; checking them, matching the two passwords and checking
     * consent are left to the listener.
     */
    private void onRegisterClicked(View v) {
        if (listener != null) {
            listener.onRegister(this, getTextOrEmpty(realNameInput), getTextOrEmpty(idInput),
                    getTextOrEmpty(accountInput), getTextOrEmpty(passwordInput),
                    getTextOrEmpty(passwordConfirmInput),
                    checkBox.isChecked());
        }
    }

    /**
     * Always returns false. Without a listener the back key does nothing at all, since the dialog
     * is non-cancelable.
     */
    private boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            if (listener != null) {
                // The back key fires for both key-down and key-up and the action is not checked,
                // so removing the listener first stops onClose from being called twice.
                this.dialog.setOnKeyListener(null);
                this.dialog.dismiss();
                listener.onClose();
            }
        }
        return false;
    }

    private void onCloseClicked(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void showRegisterError() {
        String message = AdCoreContext.getContext().getString(R.string.module_anti_addiction_dialog_register_error_info);
        MessageHelper.getInstance().showMessage(message);
    }

    @Override
    public void showErrorMessage(String message) {
        MessageHelper.getInstance().showMessage(message);
    }

    @Override
    public void showInfoMessage(String message) {
        MessageHelper.getInstance().showMessage(message);
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Only shows a toast; it does not dismiss the dialog.
     */
    @Override
    public void onRegisterSuccess() {
        Toast.makeText(AdCoreContext.getContext(), R.string.module_anti_addiction_dialog_register_success, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showPrivacyError() {
        String message = AdCoreContext.getContext().getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        MessageHelper.getInstance().showMessage(message);
    }

    public static interface RegisterListener extends DialogCallback {
        void onClose();
        void onRegister(RegisterView view, String realName, String id, String account, String password, String password2, boolean checked);
    }
}
