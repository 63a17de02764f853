package com.xmile.hongbao.view;

import android.app.Activity;
import android.os.Bundle;


/**
 * 自然渠道用户进游戏前的防沉迷登录校验，通过后把 readyback 回传给游戏
 */
public class PassCheckActivity extends Activity {
    public static PassCheckActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        final String backString = getIntent().getStringExtra("backString");
        // waits for issue 10:
        // AntiAddictionAPI.getInstance().checkLogin(new NoOpAddictionCallback() {
        //     @Override
        //     public void onLoginSuccess(GameAccountLoginResponse info) {
        //         GameEngineManager.getInstance().invoke(backString);
        //         finish();
        //     }
        // });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
