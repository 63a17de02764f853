/*
 * Handles the result of the privacy check started by AppInitManager.initSdk. Once the user agrees,
 * it starts the ad and device SDKs, installs a WxLoginCallback for the SDK login result, and
 * starts device activation. Its flag array is shared with WxLoginCallback and
 * ConfigCallbackAdapter. Each of them sets its flag after its first forward, so onAgreed,
 * onLoginReady and onConfigReady each reach InitCallback once per array.
 */
package unnamed;

import com.telmeno.core.ext.SceneAdSdkExt;
import com.xmile.hongbao.XmileApplication;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.LogUtils;

class AgreementCallback implements com.telmeno.core.privacyAgreement.PrivacyAgreementCallback {
    final AppInitManager appInitManager;
    final AppInitManager.InitCallback initCallback;
    // 各回调是否已触发：0=配置就绪 1=登录就绪 2=已同意协议
    final boolean[] callbackFired;

    AgreementCallback(AppInitManager appInitManager, AppInitManager.InitCallback initCallback, boolean[] callbackFired) {
        this.appInitManager = appInitManager;
        this.initCallback = initCallback;
        this.callbackFired = callbackFired;
    }

    /**
     * Invoked through the callback given to SceneAdSdkExt.init. It reads the device ID and OAID
     * again and marks the SDK ready in GameEngineManager; its three arguments are only logged.
     */
    private void onShuMengState(boolean isSuccess, int deviceType, String cheatType) {
        EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey, "500");
        AppGlobalData.xmDeviceId = appInitManager.getDeviceId();
        appInitManager.loadOaid();
        GameEngineManager.getInstance().setXmSdkReady();
        LogUtils.info("XMMgr::afterInit::queryShuMengDeviceState " +
                "isSuccess = " + isSuccess + " deviceType = " + deviceType + " cheatType = " + cheatType);
    }

    @Override
    public void onDialogAction(int callbackAction) {
        LogUtils.info("XMMgr::afterInit::checkPrivacyAgreement::callbackAction:"+callbackAction);
        EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey, "350",
                AdEventKeys.positionParamKey, callbackAction+"");
    }

    @Override
    public void onAgreed() {
        LogUtils.info("XMMgr::afterInit::doAfterAgreed");
        EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey, "300");
        EventReporter.reportEvent(ReportKeys.categoryKey, ReportKeys.actionKey, "");

        AppGlobalData.xmDeviceId = appInitManager.getDeviceId();

        com.telmeno.core.adcore.core.AdCoreContext.preInit(XmileApplication.instance, false);

        appInitManager.loadOaid();

        // adCoreConfig is assigned only by AppInitManager.initAds, so initAds has to run before
        // the user agrees, or null is passed here.
        SceneAdSdkExt.init(XmileApplication.instance, appInitManager.adCoreConfig
                , (isSuccess,deviceType,cheatType)->
                onShuMengState(isSuccess, deviceType, cheatType));
        com.telmeno.core.adcore.core.AdCoreContext.setWxLoginCallback(new WxLoginCallback(this));
        appInitManager.activateDevice();

        // The event is forwarded after the SDK setup calls above have been issued, and only while
        // flag 2 is still clear.
        if(initCallback != null && !callbackFired[2])
        {
            initCallback.onAgreed();
            callbackFired[2] = true;
        }
    }
}
