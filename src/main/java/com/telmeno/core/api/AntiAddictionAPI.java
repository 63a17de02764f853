/*
 * Lazily created singleton that tracks the foreground activity, pauses and resumes checks in
 * AntiAddictionManager as the whole app leaves or enters the foreground, and decides the outcome
 * of a login check. init must be called with the Application to register the process and activity
 * lifecycle observers; before that, currentActivity stays null and app visibility does not toggle
 * checks. checkLogin reads the logged-in flag from AntiAddictionStorage and hands the result to a
 * LoginListener, creating the default one on first use. The limited flag, set by callers, decides
 * whether a not-logged-in check first goes through a dialog-confirm login.
 */
package com.telmeno.core.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.login.dialogs.LoginView;

import unnamed.AntiAddictionLog;
import unnamed.AntiAddictionManager;
import unnamed.DefaultLoginListener;
import unnamed.LoginListener;
import unnamed.AntiAddictionStorage;
import unnamed.StringDecoder;

public class AntiAddictionAPI implements AntiAddictionService {

    /**
     * Volatile so that under double-checked locking other threads see a fully built instance.
     */
    private static volatile AntiAddictionService instance;

    private Activity currentActivity;
    private AntiAddictionCallback exitHandler;

    /**
     * Default exit action, installed as exitHandler when the singleton is built.
     */
    private final AntiAddictionCallback exitAction = AntiAddictionAPI::exitGame;
    /**
     * Created in checkLogin as a DefaultLoginListener if still null, then reused.
     */
    private LoginListener loginManager;

    private boolean checkEnabled = true;

    private boolean popupEnabled = true;

    private boolean limited = false;

    private boolean reportPending = false;

    private static final String logTag = StringDecoder.decode("bFZBX3FQUlBVQkRXW3dgfQ==");

    private AntiAddictionAPI() {
    }

    /**
     * The unsynchronized read skips the lock once the instance exists, and the second check inside
     * the lock stops two threads from both constructing one. The exit handler is set before the
     * instance is published, so no caller gets an instance without it.
     */
    public static AntiAddictionService getInstance() {
        if (instance == null) {
            synchronized (AntiAddictionAPI.class) {
                if (instance == null) {
                    AntiAddictionAPI realInstance = new AntiAddictionAPI();
                    realInstance.setExitHandler(realInstance.exitAction);
                    instance = realInstance;
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application application) {
        // The ad-viewing state is read once, at init, and passed to the manager.
        applyAdSetting(AdCoreContext.isAdViewing());
        // ProcessLifecycleOwner reports ON_STOP and ON_START for the process as a whole, so moving
        // between the app's own activities does not stop checks.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                stopChecks();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                startChecks();
            }
        });
        // Created, started and resumed all overwrite currentActivity, so it holds the most recent
        // of these; pause, stop and destroy leave it unchanged.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }


    /**
     * 检查登录状态，未登录时交给LoginListener处理
     *
     * @param callback 结果回调
     * @return 是否已登录
     */
    @Override
    public boolean checkLogin(AddictionCallback callback) {
        if (loginManager == null) {
            loginManager = new DefaultLoginListener();
        }
        // When the listener reports dismiss-on-back, the check returns false at once, without
        // reading storage or calling any listener method.
        if (loginManager.isDismissOnBack()) {
            AntiAddictionLog.info(StringDecoder.decode("TFZBX29VUl1fVVlRWlg="), StringDecoder.decode("yI+H0Ky904WP0Yev0KqY0Yes0ZKX3I2b34i60YGFxYey0amP04Sj05GB0pyn0Yes0ZKX"));
            return false;
        }
        // Not logged in and limited: a dialog-confirm login runs with the Android ID passed as
        // both arguments, and onFailure fires only if showMessage receives one specific message,
        // while other view events are ignored. Not limited: onFailure fires at once. Either way
        // the result is false.
        if (!AntiAddictionStorage.getInstance().isLoggedIn()) {
            if (getInstance().isLimited()) {
                loginManager.onDialogConfirm(new LoginView() {
                    @Override
                    public void showMessage(String message) {
                        if (StringDecoder.decode("yqyd0LiD0oG704Cg0KqY").equals(message)) {
                            loginManager.onFailure(callback);
                        }
                    }

                    @Override
                    public void showPasswordError() {
                    }

                    @Override
                    public void showPrivacyError() {
                    }

                    @Override
                    public void dismissDialog() {
                    }

                    @Override
                    public void cancel() {
                    }
                }, Machine.getAndroidId(Utils.getApp()), Machine.getAndroidId(Utils.getApp()));
            } else {
                loginManager.onFailure(callback);
            }
            return false;
        }
        // Only a logged-in state reaches onSuccess and returns true.
        loginManager.onSuccess(callback);
        return true;
    }

    /**
     * 是否被限制
     */
    @Override
    public boolean isLimited() {
        return limited;
    }

    /**
     * 最近一次创建、启动或恢复的Activity
     */
    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 设置是否被限制
     *
     * @param limitedValue
     */
    @Override
    public void setLimited(boolean limitedValue) {
        limited = limitedValue;
    }

    /**
     * 退出回调
     */
    @Override
    public AntiAddictionCallback getExitHandler() {
        return exitHandler;
    }

    /**
     * Logs a warning, then exits the whole app through AppUtils.
     */
    private static void exitGame() {
        AntiAddictionLog.warn(StringDecoder.decode("TFZBX29VUl1fVVlRWlg="), StringDecoder.decode("xZ+T07+l36GE0J+x3YmH3a+p076b14m61YiM3L6AxLi107eO0IGO0KW3"));
        AppUtils.exitApp();
    }

    @Override
    public int getLoginStatus() {
        // Returns 2 when logged in, 1 when only a tourist session has started, and 0 otherwise.
        // The logged-in test comes first, so it wins when both flags are set.
        if (AntiAddictionStorage.getInstance().isLoggedIn()) {
            return 2;
        } else if (AntiAddictionStorage.getInstance().isTouristStarted()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isPopupEnabled() {
        return popupEnabled;
    }

    @Override
    public boolean isCheckEnabled() {
        return checkEnabled;
    }


    public boolean isReportPending() {
        return reportPending;
    }

    /**
     * Called by the process ON_STOP observer; the real stopping happens in the manager.
     */
    public void stopChecks() {
        AntiAddictionLog.info(StringDecoder.decode("TFZBX29VUl1fVVlRWlg="), StringDecoder.decode("yqOk06CY07GGV11I3Law0a2n06aj3bqG"));
        AntiAddictionManager.getInstance().stopChecks();
    }

    /**
     * Called by the process ON_START observer, so checks resume whenever the app returns to the
     * foreground.
     */
    public void startChecks() {
        AntiAddictionLog.info(StringDecoder.decode("TFZBX29VUl1fVVlRWlg="), StringDecoder.decode("yqOk06CY07GGV11I3Ymk0a2n07+g3bqG"));
        AntiAddictionManager.getInstance().startChecks();
    }

    /**
     * Forwards to the manager's static setting; it is also called from init with the current
     * ad-viewing state.
     */
    public void applyAdSetting(boolean adViewing) {
        AntiAddictionManager.applyAdSetting(adViewing);
    }

    public void setExitHandler(AntiAddictionCallback handler) {
        exitHandler = handler;
    }

}
