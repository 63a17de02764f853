package com.telmeno.core.privacyAgreement;

/**
 * 隐私协议检查的回调：a 报告弹窗上的操作，b 在用户已同意后执行
 */
public interface c {
    void a(int callbackAction);

    void b();
}
