package com.telmeno.core.base.wx;

import com.telmeno.core.base.net.BaseModel;

/**
 * The outcome of binding a WeChat account, as handed to the web page (as JSON).
 */
public class WxBindResult extends BaseModel {
    private String msg;
    /**
     * The parsed server reply on success; null on failure, where msg and code are set.
     */
    private Object data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
