package com.telmeno.core.login.dialogs;

/**
 * Callbacks shared by the listeners of the login and register dialogs: the clicks on the privacy check box's
 * user-protocol and privacy links.
 */
public interface DialogCallback {
    void onUserProtocolClick();
    void onPrivacyClick();
}
