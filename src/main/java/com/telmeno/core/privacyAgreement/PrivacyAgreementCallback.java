package com.telmeno.core.privacyAgreement;

/**
 * 隐私协议检查的回调：onDialogAction 报告弹窗上的操作，onAgreed 在用户已同意后执行
 */
public interface PrivacyAgreementCallback {
    /**
     * callbackAction is ACTION_AGREE or ACTION_DISAGREE from PrivacyAgreementManager.
     */
    void onDialogAction(int callbackAction);

    void onAgreed();
}
