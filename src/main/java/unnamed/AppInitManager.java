/*
 * Runs first-launch setup and holds shared user state for the app. initAds builds the ad SDK
 * config and starts the AB-test fetch; initSdk runs the privacy check, and agreement leads to
 * device activation and login. The fetch methods load AB-test groups, experiment marks and server
 * user config. fetchAbTestConfig and fetchUserConfig answer at once from memory, queue callers
 * until their request finishes, and fall back to the copy kept in PrefsStore when it fails.
 * GameEngineManager is told as activation, account and config become ready.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.ChannelProvider;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.XmileApplication;
import com.xmile.hongbao.data.ABTestConfigBean;
import com.xmile.hongbao.data.ABTestGroupBean;
import com.xmile.hongbao.data.ABTestParamBean;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.data.ConfigParamBean;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.def.ChannelCodeDef;
import com.xmile.hongbao.utils.LogUtils;
import com.xmile.hongbao.utils.PrefsStore;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用首次初始化
 **/
public class AppInitManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AppInitManager instance;
    /**
     * Set by checkNewUser during initSdk; false until then.
     */
    private boolean newUser;

    /**
     * 用户服务配置
     */
     private List<ABTestConfigBean> abTestConfigs;
     /**
      * Filled from the stored copy before a request is sent, so once set, every later
      * fetchUserConfig returns it without a request.
      */
     private JSONObject userConfig;
     /**
      * Callers waiting for the AB-test request; may hold null entries, which the flush skips.
      */
     private List<AbTestCallback> abTestCallbacks;
     /**
      * Callers waiting for the user-config request; only non-null callbacks are added.
      */
     private List<UserConfigCallback> userConfigCallbacks;
     /**
      * Mark per experiment ID, stored only when the mark request gets a response; a network error
      * stores nothing, so the next call asks again.
      */
     private Map<String,Integer> experimentMarks;
     private final String sentinelKey = "";
     private final String sentinelValue = "";
     /**
      * Assigned only in initAds; read later by AgreementCallback.onAgreed.
      */
     AdCoreConfig adCoreConfig;
     /**
      * Makes onDeviceActivated apply activation data at most once per instance.
      */
     private boolean deviceActivated = false;

    public  AppInitManager() {
        abTestCallbacks = new ArrayList<>();
        userConfigCallbacks = new ArrayList<>();
        experimentMarks = new HashMap<>();
    }

    /**
     * 初始化参数
     **/
    public interface InitCallback{
        void onConfigReady();
        void onLoginReady();
        void onAgreed();
    }

    /**
     * 微信登录回调
     **/
    public interface LoginCallback{
        void onSuccess(String userResult);
        void onFailure(int errorCode);
    }

    public interface AbTestCallback{
        void onLoaded(List<ABTestConfigBean> abTestConfigs);
        void onFailure();
    }

    public interface MarkCallback{
        void onMarkResult(int mark);
    }

    public interface UserConfigCallback{
        void onLoaded(JSONObject config);
        void onFailure();
    }

    /**
     * Copies activation data into AppGlobalData and marks the channel ready. The first call wins.
     * When activateDevice replays a stored result, the network result that follows is ignored here
     * for this process. It only takes effect on the next launch, through the copy that
     * handleDeviceActivate stores.
     */
    private void onDeviceActivated(DeviceActivateBean deviceActivateBean){
        if(deviceActivated){
            return;
        }
        deviceActivated = true;
        LogUtils.info("XMMgr::deviceActivateComp::用户: city: "+deviceActivateBean.city+", province: "+deviceActivateBean.province+
                ", isNatureChannel: "+deviceActivateBean.isNatureChannel+ ", " +
                "marketingPlatform: "+deviceActivateBean.marketingPlatform+", " +
                "activityChannel: "+deviceActivateBean.activityChannel+" s_channel: "+AdCoreContext.getChannel());
        AppGlobalData.userCity = deviceActivateBean.city;//城市
        AppGlobalData.userProvince = deviceActivateBean.province;//省份
        AppGlobalData.isNatureChannel = deviceActivateBean.isNatureChannel;//是否自然渠道
        AppGlobalData.channelCode = TextUtils.isEmpty(deviceActivateBean.activityChannel)?"-1":deviceActivateBean.activityChannel;
        AppGlobalData.marketingPlatformStr = deviceActivateBean.marketingPlatform;
        AppGlobalData.marketingPlatform = ChannelCodeDef.getUserChannelStation(AppGlobalData.marketingPlatformStr);//渠道标签

        // getDeviceId is called once for each listed entry; any match forces isNatureChannel to
        // true, whatever the activation data said.
        for(String blockDevice : ChannelCodeDef.BLOCK_DEVICEID){//屏蔽的设备按自然渠道处理
            if(blockDevice.equals(getDeviceId())){
                AppGlobalData.isNatureChannel = true;
            }
        }

        EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey, "403");
        GameEngineManager.getInstance().setXmChannelReady();
    }

    /**
     * 单例
     */
    public static AppInitManager getInstance(){
        if(instance == null){
            instance = new AppInitManager();
        }
        return instance;
    }

    /**
     * The result is stored before it is applied, so the next launch can replay it even when this
     * call is ignored by the once-only guard.
     */
    private void handleDeviceActivate(DeviceActivateBean deviceActivateBean){
        PrefsStore.putString("DEVICEACTIVATE_DATA", JSON.toJSONString(deviceActivateBean));
        onDeviceActivated(deviceActivateBean);
    }

    /**
     * The flag is written on the first run, so newUser is true only in the first process that
     * reaches initSdk until the stored data is cleared.
     */
    private void checkNewUser(){
        if(TextUtils.isEmpty(PrefsStore.getString("NEW_USER_LAUNCH_GAME",""))){
            newUser = true;
            PrefsStore.putString("NEW_USER_LAUNCH_GAME","1");
        }else{
            newUser = false;
        }
    }

    /**
     * A stored login JSON is returned without calling the SDK. Otherwise the SDK result is stored
     * and passed on. The Alipay user ID is wrapped as the openId of a WxLoginResult, so callers
     * get the same JSON shape as from loginWechat. Failure codes: 10002 when the SDK reports
     * failure, 10001 when the result or its user ID is null.
     */
    public void loginAlipay(LoginCallback loginCallback) {
        LogUtils.info("");
        EventReporter.reportEvent(AdEventKeys.unityAlipayLoginKey,"StartWxLogin","1");
        String userResultJson = PrefsStore.getString("ALIPAYUSER_INFO_KEY","");
        if (!TextUtils.isEmpty(userResultJson)) {
            LogUtils.debug(""+userResultJson);
            EventReporter.reportEvent(AdEventKeys.unityAlipayLoginKey,"wx_sign_reason","2");
            //直接登录
            loginCallback.onSuccess(userResultJson);
        } else {
            AdCoreContext.loginAlipay(AppActivity.instance, new IAliCallback() {
                @Override
                public void onLoginFailure(String reason) {
                    LogUtils.debug("XMMgr::LoginAliPay fail :" + reason);
                    loginCallback.onFailure(10002);
                }

                @Override
                public void onLoginSuccessful(AliLoginResult result) {
                    if(result != null && null != result.getAliUserId()) {
                        WxLoginResult wxUserLoginResult = new WxLoginResult();
                        wxUserLoginResult.setOpenId(result.getAliUserId());
                        String wxUserLoginResultInfoJson = new Gson().toJson(wxUserLoginResult);
                        LogUtils.info("XMMgr::LoginAliPay->onWxLoginAuthorizeResult:"+wxUserLoginResultInfoJson);
                        PrefsStore.putString("ALIPAYUSER_INFO_KEY",wxUserLoginResultInfoJson);
                        loginCallback.onSuccess(wxUserLoginResultInfoJson);
                        EventReporter.reportEvent(AdEventKeys.unityAlipayLoginKey,"wx_sign_reason","1");
                    }else {
                        LogUtils.error("XMMgr::LoginAliPay->onWxLoginAuthorizeResult: error");
                        loginCallback.onFailure(10001);
                        EventReporter.reportEvent(AdEventKeys.unityAlipayLoginKey,"wx_sign_fail","");
                    }
                }
            });
        }
    }

    /**
     * Same cache-first flow as loginAlipay, keyed by WXUSER_INFO_KEY; on failure the SDK result
     * code is passed on unchanged. Only onWxLoginAuthorizeResult acts on the result.
     */
    public void loginWechat(LoginCallback loginCallback) {
        LogUtils.info("");
        EventReporter.reportEvent(AdEventKeys.unityWechatLoginKey,"StartWxLogin","1");
        EventReporter.reportEvent(ReportKeys.categoryKey, ReportKeys.actionKey, "");
        String userResultJson = PrefsStore.getString("WXUSER_INFO_KEY","");
        if (!TextUtils.isEmpty(userResultJson)) {
            LogUtils.debug(""+userResultJson);
            EventReporter.reportEvent(AdEventKeys.unityWechatLoginKey,"wx_sign_reason","2");
            //直接登录
            loginCallback.onSuccess(userResultJson);
        } else {
            EventReporter.reportEvent(ReportKeys.categoryKey, ReportKeys.actionKey, "发起微信授权");
            AdCoreContext.loginWeChat(AppActivity.instance, new IWxCallback() {
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxUserLoginResult) {
                    if(wxUserLoginResult.isSuccess()){
                        String wxUserLoginResultInfoJson = new Gson().toJson(wxUserLoginResult);
                        LogUtils.info("XMMgr::LoginWX->onWxLoginAuthorizeResult:"+wxUserLoginResultInfoJson);
                        PrefsStore.putString("WXUSER_INFO_KEY",wxUserLoginResultInfoJson);
                        loginCallback.onSuccess(wxUserLoginResultInfoJson);
                        EventReporter.reportEvent(AdEventKeys.unityWechatLoginKey,"wx_sign_reason","1");
                        EventReporter.reportEvent(ReportKeys.categoryKey, ReportKeys.actionKey, "微信授权成功");
                    }else{
                        LogUtils.error("XMMgr::LoginWX->onWxLoginAuthorizeResult: error");
                        loginCallback.onFailure(wxUserLoginResult.getResultCode());
                        EventReporter.reportEvent(AdEventKeys.unityWechatLoginKey,"wx_sign_fail",wxUserLoginResult.getErrMsg());

                    }
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    IWxCallback.super.onResp(baseResp);
                }
             });
        }
    }

    /**
     * 初始化SDK
     */
    public void initSdk(InitCallback initCallback) {
        // Runs before the privacy check, so isNewUser is settled before agreement handling begins.
        checkNewUser();
        // A fresh flag array per call, so calling initSdk again lets each InitCallback event be
        // forwarded again.
        PrivacyAgreementManager.checkPrivacyAgreement(AppActivity.instance, new AgreementCallback(this, initCallback, new boolean[]{false, false, false}));
    }

    public void activateDevice(){
        int permissionState = PackageManager.PERMISSION_GRANTED == AppActivity.instance.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) ? 1 : 2 ;//1=已获取 2=未获取

        // A stored activation result is applied first, so the globals and channel readiness are
        // set without waiting for the network; the activation request still runs afterwards.
        if(!TextUtils.isEmpty(PrefsStore.getString("DEVICEACTIVATE_DATA",""))){
            DeviceActivateBean deviceActivateBean = JSON.parseObject(PrefsStore.getString("DEVICEACTIVATE_DATA",""), DeviceActivateBean.class);
            onDeviceActivated(deviceActivateBean);
        }
        DeviceActivateManager.getInstance().activate(permissionState,activateBeanCallback ->
                handleDeviceActivate(activateBeanCallback)
        );
    }

    /**
     * Returns what is known before the request finishes: the list in memory, the stored copy, or
     * null. With a list in memory, the callback runs at once and no request is made. Otherwise the
     * callback is queued and the stored copy is loaded into abTestConfigs. Calls made while the
     * request is in flight therefore get the stored list at once, and the request result replaces
     * it.
     */
    public List<ABTestConfigBean> fetchAbTestConfig(AbTestCallback callback){
        if(abTestConfigs != null){
            if(callback != null){
                callback.onLoaded(abTestConfigs);
            }
            return abTestConfigs;
        }
        abTestCallbacks.add(callback);
        if(!TextUtils.isEmpty(PrefsStore.getString("ABTEST_CONFIG_CACHE",""))){
            Type listType = new TypeToken<ArrayList<ABTestConfigBean>>() {}.getType();
            abTestConfigs = new Gson().fromJson(PrefsStore.getString("ABTEST_CONFIG_CACHE",""), listType);
        }
        // The debug flag only switches to the test config file under the same gameId path.
        String url = ""+ AppConfigDef.gameId +"/ABTest_Config.json";
        if(AppConfigDef.debug){//debug模式
            url =  ""+ AppConfigDef.gameId +"/ABTest_TestConfig.json";
        }
        LogUtils.info("XMMgr::getABTestConfig::url："+url);
        HttpClientHolder.newRequestBuilder().setUrl(url).build().execute(new StringResponseCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.info("XMMgr::getABTestConfig::onError: id: "+id+" message: "+e.getMessage());
                // Flushes back to front, so removing index i leaves lower indices valid; with a
                // queue [A, B], B is answered first. Each waiter gets the stored list if one was
                // loaded, otherwise onFailure.
                for(int i = abTestCallbacks.size() - 1; i >= 0;i--){
                    AbTestCallback ABTestCallback = abTestCallbacks.get(i);
                    if(abTestConfigs!=null){//兜底
                        if(ABTestCallback != null){
                            ABTestCallback.onLoaded(abTestConfigs);
                        }
                    }else{//兜底
                        if(ABTestCallback != null){
                            ABTestCallback.onFailure();
                        }
                    }
                    abTestCallbacks.remove(i);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if(response != null && !TextUtils.isEmpty(response)){
                    LogUtils.info("XMMgr::getABTestConfig::onResponse"+response);
                    //放入本地缓存
                    PrefsStore.putString("ABTEST_CONFIG_CACHE",response);
                    //解析返回的ab测试
                    Type listType = new TypeToken<ArrayList<ABTestConfigBean>>() {}.getType();
                    // The raw text was stored just before parsing, so the next launch starts from
                    // this list.
                    abTestConfigs = new Gson().fromJson(response, listType);
                    // Same back-to-front flush as in onError.
                    for(int i = abTestCallbacks.size() - 1; i >= 0; i-- ){
                        AbTestCallback callback1 = abTestCallbacks.get(i);
                        if(callback1 != null){
                            callback1.onLoaded(abTestConfigs);
                        }
                        abTestCallbacks.remove(i);
                    }
                }else{//空回复按请求失败处理
                    // An empty body takes the error path, so waiters still get the stored list or
                    // onFailure.
                    onError(null, new Exception("empty response"), id);
                }
            }
        });
        return abTestConfigs;
    }

    /**
     * Builds a signature over prdId, device ID and timestamp: the text is URL-encoded as UTF-8,
     * then hashed with MD5 in lower case. The signed ABTestParamBean goes as JSON in the
     * Authorization header. The body is data.experimentId plus data.appStart, which is 1 for a new
     * user and 0 otherwise.
     */
    public void fetchExperimentMark(String experimentId, MarkCallback markCallback){
        /**
         * 只会第一次调用AB实验标记时才会向后台查询，之后会从缓存中返回
         */
        if(experimentMarks.containsKey(experimentId)){
            markCallback.onMarkResult(experimentMarks.get(experimentId));
            return;
        }
        String sign = "";
        // The same timestamp goes into the signed text and into ABTestParamBean.
        long timestamp = System.currentTimeMillis();
        sign = "" + AdCoreContext.getPrdId() + "&deviceId=" + getDeviceId() + "&timestamp=" + timestamp + "";
        try {
            sign = URLEncoder.encode(sign,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sign = Md5Utils.MD5Encode(sign).toLowerCase();
        ABTestParamBean abTestParamBean = new ABTestParamBean(AdCoreContext.getPrdId(),getDeviceId(),sign,timestamp);
        Gson gson = new Gson();
        String mapHead = gson.toJson(abTestParamBean);
        JSONObject mapParams  = new JSONObject();
        try {
            JSONObject mapData = new JSONObject();
            mapData.put("experimentId",experimentId);
            mapData.put("appStart",isNewUser()?1:0);
            mapParams.put("data",mapData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        HttpClientHolder.newCallBuilder().setUrl("https://commerce.backend.example/commerce_grouping_service/api/ad/group/experiment_mark")
                .addHeader("Authorization",mapHead)
                .setContent(mapParams.toString())
                .setMediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringResponseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.error("AB测 experimentId 失败: "+e.getMessage());
                        markCallback.onMarkResult(0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.info("AB测 experimentId : "+response);
                        // Stays null when the body does not parse as ABTestGroupBean, and that
                        // counts as a 0 result.
                        ABTestGroupBean gabTestGroupBean = null;
                        try {
                            gabTestGroupBean = new Gson().fromJson(response, ABTestGroupBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // The mark number is used only when code is 0, success is true, and data
                        // names this same experiment with its status on. Any other response gives
                        // 0, and that 0 is cached too, so it is not asked again in this process.
                        if(gabTestGroupBean != null && gabTestGroupBean.getCode()==0 && gabTestGroupBean.getSuccess()){
                            if(gabTestGroupBean.getData()!=null
                                    && experimentId.equals(gabTestGroupBean.getData().getExperimentId())
                                    && gabTestGroupBean.getData().getStatus()){//AB测试结果开启
                                markCallback.onMarkResult(gabTestGroupBean.getData().getMarkNum());
                                experimentMarks.put(experimentId,gabTestGroupBean.getData().getMarkNum());
                            }else{
                                markCallback.onMarkResult(0);
                                experimentMarks.put(experimentId,0);
                            }
                        }else{
                            markCallback.onMarkResult(0);
                            experimentMarks.put(experimentId,0);
                        }
                    }
                });
    }

    /**
     * Side effect: fills AppGlobalData.signatureD from the phead JSON when it is empty; on
     * JSONException it stays empty and a later call tries again. The ID comes from
     * AppGlobalData.xmDeviceId when set. Otherwise it is read from the SDK and kept only when
     * non-empty, so an empty ID is returned as is and asked for again next time.
     */
    public String getDeviceId(){
        String deviceId;
        if(TextUtils.isEmpty(AppGlobalData.signatureD)){
            try {
                JSONObject pheadObject = NetSeverUtils.getPheadJson(AppActivity.instance);
                AppGlobalData.signatureD = pheadObject.getString("signatureD");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(AppGlobalData.xmDeviceId)){//内存中已获取到
            return AppGlobalData.xmDeviceId;
        }else{//从SDK中获取一次
            deviceId = AdCoreContext.getDeviceId(XmileApplication.instance);
            if(!TextUtils.isEmpty(deviceId)){
                AppGlobalData.xmDeviceId = deviceId;
            }
        }
        LogUtils.info("XMMgr::deviceid->deviceid："+deviceId);
        return deviceId;
    }

    /**
     * Does not fill userConfig. Without one in memory, it parses the stored copy on every call and
     * returns null when the stored text is missing or not valid JSON.
     */
    public JSONObject getUserConfig(){
        if(userConfig!=null){
            return userConfig;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(PrefsStore.getString("USER_CONFIG_DATA",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取服务器配置内容
     * 放在回调里或者缓存内直接返回
     **/
    public JSONObject fetchUserConfig(UserConfigCallback userConfigCallback){
        // A config in memory is answered at once. Otherwise the callback is queued before the
        // readiness check, so a callback queued while the account is not ready is answered by the
        // request of a later call.
        if (userConfig != null) {
            if (userConfigCallback != null) {
                userConfigCallback.onLoaded(userConfig);
            }
            return userConfig;
        }
        if(userConfigCallback != null){
            userConfigCallbacks.add(userConfigCallback);
        }
        // Nothing is sent and null is returned until the device ID and both AppConfigDef values
        // are non-null.
        if(AppGlobalData.xmDeviceId==null
                || AppConfigDef.peopleId == null
                || AppConfigDef.ak == null){
            LogUtils.error("XMMgr::getGameConfig::账号尚未准备完毕,不能获取配置");
            return null;
        }

        // The stored copy is loaded before sending, so the return value and any call made while
        // the request runs already see it.
        try{
            if(!TextUtils.isEmpty(PrefsStore.getString("USER_CONFIG_DATA",""))){
                userConfig = new JSONObject(PrefsStore.getString("USER_CONFIG_DATA",""));
            }
        }catch (Exception e){
            LogUtils.error("XMMgr::getGameConfig::Exception"+e.getMessage());
        }

        // Request data: the AppConfigDef values, the phead JSON, a one-item peopleId list, the
        // device ID and prdId. It also carries the timestamp and a sign that
        // PrefsStore.signWithKey makes over prdId, device ID and that same timestamp.
        ConfigParamBean configParamBean = new ConfigParamBean();
        String adSdkId = AdCoreContext.getPrdId();
        String deviceId =  AppGlobalData.xmDeviceId;
        Long timestamp = System.currentTimeMillis();
        List<String> peopleIdList = new ArrayList<>();
        peopleIdList.add(AppConfigDef.peopleId);
        ConfigParamBean.DataDTO dataDTO = new ConfigParamBean.DataDTO(AppConfigDef.ak,NetSeverUtils.getPheadJson(AppActivity.instance).toString(),peopleIdList, deviceId,adSdkId,PrefsStore.signWithKey(AppConfigDef.sk, "" + adSdkId + "&deviceId=" + deviceId + "&timestamp=" + timestamp),timestamp);
        configParamBean.setData(dataDTO);

        Gson gson = new Gson();
        String configParamsJson = gson.toJson(configParamBean);
        LogUtils.info("XMMgr::getGameConfig::配置参数："+configParamsJson);
        HttpClientHolder.newCallBuilder()
                .setUrl("https://developer.backend.example/commerce_developer_service/api/audience/getAudienceJsonInfo")
                .setContent(configParamsJson)
                .setMediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringResponseCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.info("XMMgr::getGameConfig::onError: id: "+id+" message: "+e.getMessage());
                // Config readiness is signalled only when a stored config was loaded; each waiter
                // then gets that config, or onFailure when there is none.
                if(userConfig!=null){
                    GameEngineManager.getInstance().setXmConfigReady();
                }
                for(int i = userConfigCallbacks.size() - 1; i >=0; i--) {
                    UserConfigCallback configCallback = userConfigCallbacks.get(i);
                    if(userConfig != null){//兜底
                        if(configCallback != null){
                            configCallback.onLoaded(userConfig);
                        }
                    }else{//异常
                        if(configCallback != null){
                            configCallback.onFailure();
                        }
                    }
                    userConfigCallbacks.remove(i);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.info("XMMgr::getGameConfig::onResponse: "+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Success needs code 0. The config arrives as the string data.json, which is
                    // stored as text and then parsed.
                    if(jsonObject.has("code")){
                        if(jsonObject.getInt("code") == 0){
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            String json = jsonData.getString("json");
                            // 缓存
                            PrefsStore.putString("USER_CONFIG_DATA",json);
                            userConfig = new JSONObject(json);
                            GameEngineManager.getInstance().setXmConfigReady();
                            for(int i = userConfigCallbacks.size() - 1;i >= 0 ; i--){
                                UserConfigCallback configCallback = userConfigCallbacks.get(i);
                                if(configCallback != null){
                                    configCallback.onLoaded(userConfig);
                                }
                                userConfigCallbacks.remove(i);
                            }
                            // Returning here means the error path below runs only for a missing or
                            // non-zero code.
                            return;
                        }
                    }
                    //code非0或没有code：与请求失败一样，有缓存配置时用缓存兜底
                    onError(null, new Exception("code: "+jsonObject.opt("code")), id);
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks data or data.json, ends here and gets the
                    // same stored-config fallback as onError.
                    LogUtils.error("XMMgr::getGameConfig::onResponseJsonError: "+e.getMessage());
                    if(userConfig!=null){//提供兜底配置
                        GameEngineManager.getInstance().setXmConfigReady();
                    }
                    for(int i = userConfigCallbacks.size() - 1;i >= 0 ; i--) {
                        UserConfigCallback configCallback = userConfigCallbacks.get(i);

                        if(userConfig != null){//兜底
                            if(configCallback != null){
                                configCallback.onLoaded(userConfig);
                            }
                        }else{//异常
                            if(configCallback != null){
                                configCallback.onFailure();
                            }
                        }
                        userConfigCallbacks.remove(i);
                    }
                }
            }
        });
        // Returns the stored copy or null; the request result reaches callers only through their
        // callbacks.
        return userConfig;
    }

    /**
     * 刷新用户ID，并按设备ID缓存上次获取到的用户ID
     **/
    public void refreshUserId(){
        // When the SDK has a user ID, it is saved under a per-device key, e.g. XMUSERKEY_d1 for
        // device d1. When it has none, the ID saved for this device is used if one exists. An
        // empty device ID turns off both saving and reading.
        String userId = AdCoreContext.getUserId();
        String deviceID = getDeviceId();
        String userKey = "";
        if(!TextUtils.isEmpty(deviceID)){//确保DeviceId有数据
            userKey = "XMUSERKEY_"+deviceID;
        }

        if(TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userKey)){//本次未取到userId时使用缓存
            if(!TextUtils.isEmpty(PrefsStore.getString(userKey,""))){
                //更新变量AppGlobalData
                AppGlobalData.xmUserId = PrefsStore.getString(userKey,"");
            }
        }else if(!TextUtils.isEmpty(userId)){
            if(!TextUtils.isEmpty(userKey)){
                PrefsStore.putString(userKey,userId);
            }
            AppGlobalData.xmUserId = AdCoreContext.getUserId();//更新变量AppGlobalData
        }

        //获取账号成功
        if(!TextUtils.isEmpty(deviceID)){
            // Account readiness needs a device ID; without one, the SDK is asked for user info
            // instead.
            AppGlobalData.xmDeviceId = getDeviceId();
            GameEngineManager.getInstance().setXmAccountReady();
        }else{
            AdCoreContext.requestUserInfo();
        }
    }

    public boolean isNewUser() {
        return newUser;
    }

    /**
     * A non-empty AppConfigDef.channeldebug overrides the packaged channel.
     */
    public void initAds() {
        String channel = TextUtils.isEmpty(AppConfigDef.channeldebug)?ChannelProvider.getChannel(XmileApplication.instance):AppConfigDef.channeldebug;
        /**
         * 初始化AdCoreSdk
         */
        AdCoreConfig.Builder config = AdCoreConfig.builder()
                .channel(channel)
                .debug(AppConfigDef.debug)
                .netMode(AppConfigDef.debug?0:1)
                .prdId(AppConfigDef.gameId)
                .appVersion(AppGlobalData.versionName)
                .appVersionCode(AppGlobalData.versionCode)
                .appName(AppGlobalData.appName)
                .wxAppId(AppConfigDef.wxAppId)
                .wxAppSecret(AppConfigDef.wxAppSecret)
                .gdtAppId(AppConfigDef.gdtAppId)
                .csjAppId(AppConfigDef.csjAppId)
                .ksAppId(AppConfigDef.ksAppId)
                .baiduAppSid(AppConfigDef.baiduAppId)
                .oaidEnabled(true)
                .installCheckEnabled(true)
                .disableAndroidId(false)
                .writeLogEnabled(false);
        // initConfig adds the remaining fixed settings and builds the config before both SDK init
        // calls use it.
        adCoreConfig = getInstance().initConfig(config);
        AdCoreContext.preInit(XmileApplication.instance, true);

        AdCoreContext.init(XmileApplication.instance, adCoreConfig);

        // The AB-test fetch that follows has no caller, so its result is only kept for later
        // fetchAbTestConfig calls.
        EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey, "100");

        /**
         * 初始化AB测试信息
         */
        fetchAbTestConfig(null);
    }

    private AdCoreConfig initConfig(AdCoreConfig.Builder config) {
        return config.appKey("")
                .groupPackages(AppConfigDef.isGroupPackages)
                .sdkType(1)
                .blockedChannels(Arrays.asList(new String[]{"68"}))
                .uroiEnabled(true)
                .build();
    }

    /**
     * Leaves OAID unchanged when the SDK has no device info yet. AgreementCallback calls this on
     * agreement and again when SceneAdSdkExt reports back.
     */
    public void loadOaid() {
        MdidInfo info = AdCoreContext.getDeviceInfo();
        if (info != null) {
            AppGlobalData.OAID = info.getOaid();
        }
    }
}
