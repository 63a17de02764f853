/*
 * Register-style dialog that takes a phone number and an ID card number, checks them locally and
 * passes them to LoginByTypeListener.onRegister. It implements both RegisterView and LoginView, so
 * the listener gets this object back through onRegister and can report results through either
 * interface; every message goes to MessageHelper. The tourist-mode button is visible only while
 * AntiAddictionAPI reports isReportPending(), and the tourist and close buttons dismiss the dialog
 * before calling the listener.
 */
package com.telmeno.core.login.dialogs;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.login.views.PrivacyCheckBox;

import java.text.ParseException;

import unnamed.IdentityCheckUtils;
import unnamed.MessageHelper;
import unnamed.StringDecoder;

public class LoginByTypeDialog extends BaseAntiDialog implements RegisterView, LoginView {
    private LoginByTypeListener listener;

    public static LoginByTypeDialog newInstance(LoginByTypeListener listener) {
        LoginByTypeDialog dialog = new LoginByTypeDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.antiaddiction_dialog_login_by_type_2;
    }

    @Override
    protected void initDialog(View view) {
        AntiAddictionAPI api = (AntiAddictionAPI) AntiAddictionAPI.getInstance();
        View touristModeBtn = view.findViewById(R.id.btn_tourist_mode);
        // Visibility is decided once per build, so a later change in isReportPending() only takes
        // effect after the dialog is dismissed and rebuilt.
        if (api.isReportPending()) {
            touristModeBtn.setVisibility(View.VISIBLE);
            touristModeBtn.setOnClickListener(this::onTouristModeClicked);
        } else {
            touristModeBtn.setVisibility(View.GONE);
        }
        EditText phoneNumber = (EditText) view.findViewById(R.id.edt_account);
        EditText cardNumber = (EditText) view.findViewById(R.id.edt_card);

        PrivacyCheckBox checkBox = view.findViewById(R.id.checkbox);
        // The inputs are captured in the lambda because this class keeps no fields for its views.
        view.findViewById(R.id.btn_register).setOnClickListener(v -> onRegisterClicked (phoneNumber, cardNumber, checkBox, v));
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        // The listener also serves as the check box's DialogCallback for the protocol and privacy
        // links.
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
     * Does nothing without a listener. The checks run in a fixed order (privacy consent, then ID
     * check, then empty fields), so an unchecked box hides every other error.
     */
    private void onRegisterClicked(EditText phonenumber, EditText cardNumber, PrivacyCheckBox checkBox, View v) {

        if (listener != null) {
            String phoneNumber = getTextOrEmpty(phonenumber);
            String cardNum = getTextOrEmpty(cardNumber);
            if (!checkBox.isChecked()) {
                showPrivacyError();
                return;
            }
            // Fallback error text, kept only if checkIdCard throws ParseException; a normal return
            // replaces it, and an empty result means the card number passed.
            String errorInfo = StringDecoder.decode("xYKe0ouJ3pa30I2Z3Jy805a40KGN3qC+34i63Y67y6Ca0J2X0ZiY3peT0Y2N3Jm407ma35W3");
            try{
                errorInfo  = IdentityCheckUtils.checkIdCard(cardNum);
            }catch (ParseException e){
                e.printStackTrace();
            }
            // Empty fields are tested before the ID result, so an empty card number shows the
            // register error even if checkIdCard returned text. Example: phone filled and a card
            // number rejected by checkIdCard gives a non-empty errorInfo, and that text is shown.
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(cardNum)) {
                showRegisterError();
            } else if(!TextUtils.isEmpty(errorInfo)) {
                showErrorMessage(errorInfo);
            } else {
                // The account and password parameters of onRegister receive the phone number and
                // the card number.
                listener.onRegister(this, phoneNumber, cardNum);
            }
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
        MessageHelper.getInstance().showMessage(message);
    }

    @Override
    public void showPasswordError() {
        MessageHelper.getInstance().showMessage(StringDecoder.decode("yJ+m06C50LGg3q293Yyb0I2E3pms0Iul1bGT0KKvxZea"));
    }

    @Override
    public void showPrivacyError() {
        String message = AdCoreContext.getContext().getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        MessageHelper.getInstance().showMessage(message);
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dismissDialog();
    }

    @Override
    public void showRegisterError() {
        String message = AdCoreContext.getContext().getResources().getString(R.string.module_anti_addiction_dialog_register_error_info);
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

    /**
     * Left empty: a successful registration shows nothing from this dialog.
     */
    @Override
    public void onRegisterSuccess() {
    }

    public static interface LoginByTypeListener extends DialogCallback {
        void onClose();
        void onTouristMode();
        /**
         * account carries the phone number and password carries the ID card number.
         */
        void onRegister(RegisterView view, String account, String password);
    }

}
