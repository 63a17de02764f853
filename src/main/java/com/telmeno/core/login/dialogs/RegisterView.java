/*
 * Register dialog actions: report errors, show information, and confirm a successful registration.
 */
package com.telmeno.core.login.dialogs;

public interface RegisterView extends DialogView {
    void showRegisterError();
    void showErrorMessage(String message);
    void showInfoMessage(String message);
    void onRegisterSuccess();
}
