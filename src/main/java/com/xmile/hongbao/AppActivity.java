package com.xmile.hongbao;

import android.os.Bundle;

import com.xmile.hongbao.utils.LogUtils;
import com.xmile.hongbao.view.AdContainerManager;

import org.cocos2dx.lib.Cocos2dxActivity;

import unnamed.AdModuleManager;
import unnamed.AppInitManager;
import unnamed.GameEngineManager;

/**
 * 游戏主界面：引擎画面之上叠放广告容器，启动 SDK 并等各项数据就绪后回传给游戏
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static reference, set before any manager init. It holds this activity until it is
        // replaced.
        instance = this;
        // mFrameLayout is the engine's root layout, ready after super.onCreate, so the ad
        // container draws above the game view.
        AdContainerManager.getInstance().init(mFrameLayout);
        GameEngineManager.getInstance().init(this);
        // All three callbacks only log.
        AppInitManager.getInstance().initSdk(new AppInitManager.InitCallback() {
            @Override
            public void onConfigReady() {
                LogUtils.info("AppActivity::initSdk->onConfigReady");
            }

            @Override
            public void onLoginReady() {
                LogUtils.info("AppActivity::initSdk->onLoginReady");
            }

            @Override
            public void onAgreed() {
                LogUtils.info("AppActivity::initSdk->onAgreed");
            }
        });
        GameEngineManager.getInstance().startReadyWatcher();
        AdModuleManager.getInstance().initModules();
        AdModuleManager.getInstance().getSplashRule().fetchSplashConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The foreground flag is set before the engine resumes, and cleared before it pauses.
        GameEngineManager.getInstance().setForeground(true);
        GameEngineManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameEngineManager.getInstance().setForeground(false);
        GameEngineManager.getInstance().onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GameEngineManager.getInstance().setVisible(hasFocus);
        // Regaining focus resumes the engine again, so it can receive onResume twice: once from
        // onResume and once on focus.
        if (hasFocus) {
            GameEngineManager.getInstance().onResume();
        }
    }
}
