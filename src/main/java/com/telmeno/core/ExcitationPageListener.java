package com.telmeno.core;

public interface ExcitationPageListener {
    /*
     * 请求关闭。
     */
    void requestClose();
    /**
     * 弹窗是否自动弹出
     */
    boolean isAutoPop();
    /*
     * 执行跳转操作。
     */
    void handleJump(String protocol);

    void finishPage();

}
