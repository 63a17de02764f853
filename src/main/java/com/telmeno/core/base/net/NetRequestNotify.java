package com.telmeno.core.base.net;

public class NetRequestNotify {
    /**
     * Runs on the caller's thread; a null listener throws NullPointerException.
     */
    public static <T> void success(ICommonRequestListener<T> listener, T result) {
        listener.onSuccess(result);
    }

    public static void error(ICommonRequestListener<?> listener, String msg) {
        listener.onFail(msg);
    }
}
