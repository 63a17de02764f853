/*
 * Receives the SDK user login result installed by AgreementCallback. It stores the result in
 * AppGlobalData, refreshes the user ID, starts the user-config fetch, and forwards onLoginReady
 * once through flag 1 of the shared array.
 */
package unnamed;

import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.LogUtils;

class WxLoginCallback implements IWxCallback {
    final AgreementCallback agreementCallback;

    WxLoginCallback(AgreementCallback agreementCallback) {
        this.agreementCallback = agreementCallback;
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        LogUtils.info("XMMgr::afterInit::wxLoginResult:: " + wxLoginResult);
    }

    @Override
    public void loginCallback(WxUserLoginResult xmWXUserLoginResult) {
        LogUtils.info("XMMgr::afterInit::loginCallback:: wxUserLoginResult: "+(xmWXUserLoginResult!=null?xmWXUserLoginResult.toString():"null"));
        AppGlobalData.xmWXUserLoginResult = xmWXUserLoginResult;
        agreementCallback.appInitManager.refreshUserId();

        agreementCallback.appInitManager.fetchUserConfig(new ConfigCallbackAdapter(this));

        // onLoginReady is forwarded right after the fetch starts, usually before the config
        // arrives. With a config already in memory, ConfigCallbackAdapter runs first, so
        // onConfigReady comes before onLoginReady.
        if(agreementCallback.initCallback != null && !agreementCallback.callbackFired[1])
        {
            agreementCallback.initCallback.onLoginReady();
            agreementCallback.callbackFired[1] = true;
        }
    }
}
