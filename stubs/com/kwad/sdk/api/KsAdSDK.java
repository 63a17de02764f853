// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {

    /** Price (in cents) that filled ads report through getECPM(); 0 unless a test sets one. */
    public static int ecpm;

    private static KsLoadManager loadManager;

    /** Starts the SDK; without an app id it does not start and getLoadManager() stays null. */
    public static boolean init(Context context, SdkConfig config) {
        if (config.appId == null || config.appId.isEmpty()) {
            return false;
        }
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
