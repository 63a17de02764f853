package com.telmeno.core.api;

import com.telmeno.core.net.decode.GameAccountLoginResponse;

/**
 * The real-name check's callback: onLoggedIn() once the player has logged in, onLoginClosed() when the login dialog is closed instead.
 */
public abstract class RealNameCheckCallback extends NoOpAddictionCallback {

    public abstract void onLoggedIn();

    public abstract void onLoginClosed();

    @Override
    public void onLoginSuccess(GameAccountLoginResponse info) {
        // The login info is dropped; subclasses only learn that a login happened.
        onLoggedIn();
    }

    @Override
    public void onClose() {
        onLoginClosed();
    }
}
