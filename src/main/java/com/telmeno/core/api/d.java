package com.telmeno.core.api;

import com.telmeno.core.net.decode.GameAccountLoginResponse;

/**
 * The real-name check's callback: d() once the player has logged in, g() when the login dialog is closed instead.
 */
public abstract class d extends NoOpAddictionCallback {

    public abstract void d();

    public abstract void g();

    @Override
    public void onLoginSuccess(GameAccountLoginResponse info) {
        d();
    }

    @Override
    public void onClose() {
        g();
    }
}
