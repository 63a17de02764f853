package com.xmile.hongbao.view;

import android.app.Activity;
import android.os.Bundle;

import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.NoOpAddictionCallback;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

import unnamed.GameEngineManager;


/**
 * 自然渠道用户进游戏前的防沉迷登录校验，通过后把 readyback 回传给游戏
 */
public class PassCheckActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no check screen exists.
     */
    public static PassCheckActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // getStringExtra gives null when the launching intent has no backString extra.
        final String backString = getIntent().getStringExtra("backString");
        AntiAddictionAPI.getInstance().checkLogin(new NoOpAddictionCallback() {
            @Override
            public void onLoginSuccess(GameAccountLoginResponse info) {
                // Login success takes the same path as onStart: hand backString to the game, then
                // close.
                onStart();
            }

            /** 登录成功或以游客身份开始：都进入游戏 */
            @Override
            public void onStart() {
                GameEngineManager.getInstance().invoke(backString);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
