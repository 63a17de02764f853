package com.xmile.hongbao.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * 开屏广告页：参数 splashId、isShowPreGame、minEcpm
 */
public class SplashActivity extends Activity {
    private FrameLayout splashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashContainer = new FrameLayout(this);
        setContentView(splashContainer);
    }
}
