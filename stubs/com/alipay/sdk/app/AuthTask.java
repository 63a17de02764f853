// Stand-in for the Alipay SDK's sign-in (com.alipay.sdk.app.AuthTask): the Alipay app and its service can't be had,
// so every sign-in answers as if the user backed out (resultStatus 6001) and no user id is given.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Answers at once; the real authV2 blocks until Alipay sign-in ends.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "user cancelled");
        result.put("result", "");
        return result;
    }
}
