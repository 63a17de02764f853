/*
 * Passes the user-config result of the fetch started by WxLoginCallback to
 * InitCallback.onConfigReady, forwarding it once through flag 0 of the shared array. A failed
 * fetch is only logged and leaves the flag clear, so a later successful fetch can still forward
 * the event.
 */
package unnamed;

import com.xmile.hongbao.utils.LogUtils;

import org.json.JSONObject;

class ConfigCallbackAdapter implements AppInitManager.UserConfigCallback {
    final WxLoginCallback wxLoginCallback;

    ConfigCallbackAdapter(WxLoginCallback wxLoginCallback) {
        this.wxLoginCallback = wxLoginCallback;
    }

    @Override
    public void onLoaded(JSONObject config) {
        AgreementCallback outer = wxLoginCallback.agreementCallback;
        if(outer.initCallback != null && !outer.callbackFired[0])
        {
            outer.initCallback.onConfigReady();
            outer.callbackFired[0] = true;
        }
    }

    @Override
    public void onFailure() {
        LogUtils.error("XMMgr::afterInit::getGameConfig::Error");
    }
}
