package com.telmeno.core;

public interface OnDoneListener {

    /**
     * 有需要用到的地方通过此回调进行操作后续动作
     */
    void onDone();
}
