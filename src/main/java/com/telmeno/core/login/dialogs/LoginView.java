/*
 * Login dialog actions: show messages, report a wrong password, or close.
 */
package com.telmeno.core.login.dialogs;

public interface LoginView extends DialogView{
    void showMessage(String message);
    void showPasswordError();
    void cancel();
}
