/*
 * Static holder for the Application. init must run first, because getContext throws
 * IllegalStateException while none is stored, and otherwise returns the application context.
 */
package com.telmeno.core.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.StringDecoder;

public class BaseApplicationProxy {

    private static Application application;

    public static Context getContext() {
        if (application == null) {
            throw new IllegalStateException(StringDecoder.decode("XVRQV0NRFlBYX1kYU19CR0I="));
        }
        return application.getApplicationContext();
    }

    public static void init(@NonNull Application app) {
        application = app;
    }

}
