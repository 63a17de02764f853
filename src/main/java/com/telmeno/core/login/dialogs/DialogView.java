/*
 * Shared dialog actions: report unaccepted privacy terms or close the dialog.
 */
package com.telmeno.core.login.dialogs;

public interface DialogView {
    void showPrivacyError();
    void dismissDialog();
}
