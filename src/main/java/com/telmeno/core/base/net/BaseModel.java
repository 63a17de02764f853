package com.telmeno.core.base.net;

/**
 * The base of the typed replies RequestUtil makes with Gson: whether it succeeded, and the server's code.
 */
public class BaseModel {
    /**
     * A reply that lacks either field leaves false and 0.
     */
    private boolean success;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
