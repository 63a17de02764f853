package com.telmeno.core.base.utils;

import java.util.UUID;

public class SceneUtil {
    public static String newSessionId() {
        // 32 lowercase hex characters: the 36-character UUID with its four dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
