/*
 * Receives login-check events: start, close, timeout, finish, text messages and a successful
 * game-account login.
 */
package com.telmeno.core.api;

import com.telmeno.core.net.decode.GameAccountLoginResponse;

public interface AddictionCallback {

    void onStart();

    void onClose();

    void onTimeout();

    void onFinish();

    void onMessage(String message);

    void onLoginSuccess(GameAccountLoginResponse info);

}
