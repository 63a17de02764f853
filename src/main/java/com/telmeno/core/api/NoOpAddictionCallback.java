/*
 * An AddictionCallback whose every method does nothing, for callers that need no events, or a base
 * that overrides only chosen events.
 */
package com.telmeno.core.api;

import com.telmeno.core.net.decode.GameAccountLoginResponse;

public class NoOpAddictionCallback implements AddictionCallback {

    @Override
    public void onStart() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onLoginSuccess(GameAccountLoginResponse info) {

    }

}
