package com.telmeno.core.login.dialogs;

/**
 * Callbacks shared by the listeners of the login and register dialogs.
 */
public interface DialogCallback {
    void onCancel();
    void onDialogDismissed();
}
