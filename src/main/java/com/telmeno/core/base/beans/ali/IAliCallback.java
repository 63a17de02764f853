package com.telmeno.core.base.beans.ali;

public interface IAliCallback {
    /**
     * Called on the activity's UI thread. The reason is the reply's memo and may be null.
     */
    void onLoginFailure(String reason);

    void onLoginSuccessful(AliLoginResult result);
}
