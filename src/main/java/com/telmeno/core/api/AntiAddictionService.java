/*
 * Contract for the anti-addiction service: setup with the Application, login checks, the limited
 * flag, current activity, exit handler, login status and feature switches.
 */
package com.telmeno.core.api;

import android.app.Activity;
import android.app.Application;

public interface AntiAddictionService {

    void init(Application application);

    boolean checkLogin(AddictionCallback callback);

    boolean isLimited();

    Activity getCurrentActivity();

    void setLimited(boolean limited);

    AntiAddictionCallback getExitHandler();

    int getLoginStatus();

    boolean isPopupEnabled();

    boolean isCheckEnabled();

}
