package com.xmile.hongbao.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import unnamed.AdModuleManager;
import unnamed.SplashAdManager;

/**
 * 开屏广告页：参数 splashId、isShowPreGame、minEcpm
 */
public class SplashActivity extends Activity {
    private FrameLayout splashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad draws into this container, which is the whole content view.
        splashContainer = new FrameLayout(this);
        setContentView(splashContainer);
        String splashId = getIntent().getStringExtra("splashId");
        SplashAdManager splashAd = AdModuleManager.getInstance().getSplashRule().getRule(splashId);
        // Activity, container and listener are set before showSplashAd so the ad can attach and
        // close this screen.
        splashAd.setActivity(this);
        splashAd.setContainer(splashContainer);
        splashAd.setListener(new SplashAdManager.SplashAdListener() {
            @Override
            public void onAdClose() {
                finish();
            }

            @Override
            public void onAdShow() {
            }
        });
        // Missing extras mean no pre-game display and a minimum ecpm of 0.
        AdModuleManager.getInstance().getSplashRule().showSplashAd(splashId,
                getIntent().getBooleanExtra("isShowPreGame", false), getIntent().getDoubleExtra("minEcpm", 0));
    }
}
