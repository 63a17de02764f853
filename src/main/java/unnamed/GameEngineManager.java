/*
 * Gates the hand-off from native startup to the Cocos JavaScript game. Separate SlotState flags
 * track game, SDK, account, channel and config, and the setXm…Ready methods set them; every setter
 * except the config one posts runClientReadyback to the main thread. Once the SDK, account and
 * channel flags are set (game readiness always reports true), it builds a JSON of client
 * parameters. It then either opens PassCheckActivity with the callback script or runs the script
 * straight through the engine bridge, and after a direct run later calls do nothing until init
 * runs again. init must run before every setter except setXmGameReady, since it creates their
 * states, and startReadyWatcher polls for account and config and refetches them when their windows
 * pass.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.data.RealNameConfigBean;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.DebugLog;
import com.xmile.hongbao.view.PassCheckActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GameEngineManager {
    private static GameEngineManager instance;
    /**
     * Both visible and foreground must be true for onResume to forward the resume call to the
     * game.
     */
    public boolean visible = false;
    public boolean foreground = false;
    /**
     * Held as Object but cast to Cocos2dxActivity in invoke, so init must receive that activity
     * type.
     */
    private Object engine;
    /**
     * Lets runClientReadyback run on the main looper whichever thread reports readiness.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    private SlotState gameState;
    private SlotState channelState;
    private SlotState sdkState;
    private SlotState accountState;
    private SlotState configState;  //可使用配置标志位
    /**
     * The tick length of both CountDownTimers, and the amount added to a slot's count on each
     * check in checkXmUserIdReady and checkXmConfigReady.
     */
    private final int pollIntervalMs = 200;
    private final int timeoutMs = 60000;  //60*1000
    /**
     * Reset by init; set true only on the direct hand-off path and left false when the pass-check
     * screen is opened.
     */
    private boolean readbackSent = false;  //readback是否已经执行标志位

    public GameEngineManager() {
    }

    /**
     * 打开防沉迷界面
     */
    private void startPassCheckActivity(final String script) {
        DebugLog.info("GameEngineMgr::startPassCheckActivity->");
        Intent check = new Intent(AppActivity.instance, PassCheckActivity.class);
        // The callback script travels as the "backString" extra; NEW_TASK is set and the
        // transition animation is turned off with zero resource ids.
        check.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        check.putExtra("backString", script);
        AppActivity.instance.startActivity(check);
        AppActivity.instance.overridePendingTransition(0, 0);
    }

    /**
     * 根据实名配置开启防沉迷
     */
    private void checkRealNameConfig() {
        try {
            String packageName = AppActivity.instance.getPackageName();
            // If the package is not found, NameNotFoundException is only logged and anti-addiction
            // stays off.
            PackageInfo pi = AppActivity.instance.getPackageManager().getPackageInfo(packageName, 0);
            // Calls fetchUserConfig with null and uses the object it returns; with no Real_Name
            // key nothing else happens.
            JSONObject jsonObject = AppInitManager.getInstance().fetchUserConfig(null);
            if (jsonObject != null && jsonObject.has("Real_Name")) { //判断是否加入实名配置项
                DebugLog.debug("Real_Name: "
                        + jsonObject.getString("Real_Name"));
                Type listType = new TypeToken<ArrayList<RealNameConfigBean>>() {
                }.getType();
                // Real_Name holds a JSON array string, parsed with Gson into a list of
                // RealNameConfigBean.
                List<RealNameConfigBean> list = new Gson().fromJson(jsonObject.getString("Real_Name"), listType);
                boolean isOpen = false;
                if (list != null && list.size() > 0) {
                    //版本号和渠道号都一致，才可以打开实名认证
                    for (RealNameConfigBean realNameConfigBean : list) {
                        // The first entry that matches this build's versionName, has onoff equal
                        // to 1 and matches the current channel code turns checking on; entries for
                        // other versions or channels are skipped.
                        if (realNameConfigBean.getVersion().equals(pi.versionName)
                                && realNameConfigBean.getOnoff() == 1
                                && realNameConfigBean.getChannel().equals(AppGlobalData.channelCode)) {
                            isOpen = true;
                            break;
                        }
                    }
                    DebugLog.debug("" + isOpen);
                    if (isOpen) {
                        JSONObject objData = new JSONObject();
                        objData.put("openTimes", 1);
                        objData.put("real_name_qudao", AppGlobalData.channelCode);
                        objData.put("real_name_ver", pi.versionName);
                        EventReporter.reportEventWithJson(AdEventKeys.realNameKey, objData);
                        // Only on a match: reports the event, sets the limit flag and starts the
                        // login check, whose callbacks either show the passed result or leave the
                        // game.
                        AntiAddictionAPI.getInstance().setLimited(true);
                        AntiAddictionAPI.getInstance().checkLogin(new com.telmeno.core.api.RealNameCheckCallback() {
                            @Override
                            public void onLoggedIn() {
                                com.telmeno.core.support.functions.RealNameCheckResults.showPassed(AppActivity.instance);
                            }

                            @Override
                            public void onLoginClosed() {
                                com.telmeno.core.support.functions.RealNameCheckResults.leaveGame(AppActivity.instance);
                            }
                        });
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 各项数据就绪后，把客户端参数回传给游戏
     */
    private void runClientReadyback() {
        // 检查数据准备完毕标志数据
        if (isXmSdkReady() && isGameReady() && isXmAccountReady() && isXmChannelReady()) {
            // This guard is reached only when every flag is ready, so posts that come after a
            // direct hand-off return here without logging.
            if (readbackSent) {
                return;
            }
            DebugLog.info("GameEngineMgr::runClientReadyback->all ready! ");
            String json = "";
            // Falls back to the current time in milliseconds, so the game always gets a non-empty
            // userId.
            if (TextUtils.isEmpty(AppGlobalData.xmUserId)) {
                AppGlobalData.xmUserId = "" + System.currentTimeMillis();
                DebugLog.info("GameEngineMgr::runClientReadyback->xmUserId 未获取到,自动生成: " + AppGlobalData.xmUserId);
            }
            JSONObject param = new JSONObject();
            try {
                // Debug overrides change the global channel state before it is written:
                // naturedebug 1 forces non-natural, 2 forces natural and clears the channel code,
                // and any other value leaves both as they are.
                if (!TextUtils.isEmpty(AppConfigDef.channeldebug)) {
                    AppGlobalData.channelCode = AppConfigDef.channeldebug;
                }
                if (AppConfigDef.naturedebug == 1) {
                    AppGlobalData.isNatureChannel = false;
                } else if (AppConfigDef.naturedebug == 2) {
                    AppGlobalData.isNatureChannel = true;
                    AppGlobalData.channelCode = "";
                }
                param.put("debug", AppConfigDef.debug);
                //游戏ID
                param.put("gameid", AppConfigDef.gameId);
                //游戏名称
                param.put("gameName", AppConfigDef.gameName);
                //热更新地址
                param.put("hotupdateurl", AppConfigDef.hotUpdateUrl);
                //服务器地址
                param.put("gameserverurl", AppConfigDef.gameServerUrl);
                param.put("versionCode", AppGlobalData.versionName);  //当前游戏版本号
                param.put("userId", AppGlobalData.xmUserId);
                param.put("deviceId", AppGlobalData.xmDeviceId);
                param.put("signatureD", AppGlobalData.signatureD);
                param.put("channelCode", AppGlobalData.channelCode);
                param.put("isNatureChannel", AppGlobalData.isNatureChannel);
                param.put("marketingPlatform", AppGlobalData.marketingPlatform);
                WxUserLoginResult xmWXUserLoginResult = AppGlobalData.xmWXUserLoginResult;
                param.put("", xmWXUserLoginResult != null ? xmWXUserLoginResult.isBindWeixinFlag() : false);
                param.put("packageName", AppGlobalData.packageName);
                param.put("oaid", AppGlobalData.OAID);
                // json is assigned only after every put succeeds; if one throws, json stays empty
                // and the script below still runs with an empty argument.
                json = param.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                DebugLog.error("JSONException:" + e.getMessage());
            }catch (Exception e){
                e.printStackTrace();
                DebugLog.error("Exception:" + e.getMessage());
            }

            final String script = "xm_jsbridge_clientreadyback('" + json + "')";
            // 自然渠道且不在以下渠道时，先进入实名校验界面
            if (AppGlobalData.isNatureChannel &&
                    !AppGlobalData.channelCode.equals("1") &&
                    !AppGlobalData.channelCode.equals("25") &&
                    !AppGlobalData.channelCode.equals("37") &&
                    !AppGlobalData.channelCode.equals("45") &&
                    !AppGlobalData.channelCode.equals("33") &&
                    !AppGlobalData.channelCode.equals("17") &&
                    !AppGlobalData.channelCode.equals("89")) {
                // Natural channels not in the listed codes go through PassCheckActivity, which
                // receives the script, and readbackSent stays false so a later post can rebuild
                // and resend. The timer relaunches the activity every 200 ms until its static
                // instance is set, and gives up after 60 s.
                readbackSent = false;
                startPassCheckActivity(script);
                new CountDownTimer(timeoutMs, pollIntervalMs) {
                    @Override
                    public void onTick(long l) {
                        if (PassCheckActivity.instance != null) {
                            cancel();
                        } else {
                            startPassCheckActivity(script);
                        }
                    }

                    @Override
                    public void onFinish() {
                        cancel();
                    }
                }.start();
            } else {
                DebugLog.info("GameEngineMgr::runClientReadyback->run back:" + script);
                // From here on, later calls to runClientReadyback return at the guard above.
                readbackSent = true;
                //游戏开始
                checkRealNameConfig();
                // The anti-addiction check has already started; the game script runs next, then
                // any configured splash and the 1004 prepare event.
                invoke(script);
                AdModuleManager.getInstance().getSplashRule().showSplashIfConfigured();

                EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey,
                        "1004");
            }

            // This event and the SDK status report run on both branches, including the pass-check
            // one, so they fire each time all flags are ready and the guard passes.
            try {
                JSONObject object = new JSONObject();
                object.put("game_version", AppGlobalData.versionName);
                object.put("native", AppGlobalData.isNatureChannel);
                object.put("channel_code", AppGlobalData.channelCode);
                EventReporter.reportEventWithJson(AdEventKeys.unityLoginProcessKey, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SdkStatusReporter.report(false);
            return;
        }
        DebugLog.info("GameEngineMgr::runClientReadyback->some data not ready!  isXmSDKReady:" + isXmSdkReady() +
                " isGameReady:" + isGameReady() + " isXmAccountReady:" + isXmAccountReady() + " isXmChannelReady:" +
                isXmChannelReady());
    }

    /**
     * 判断用户账号和配置是否已从接口请求到本地
     */
    private boolean isUserReady() {
        // Because of &&, checkXmConfigReady runs, and its count advances, only once the account is
        // ready.
        return checkXmUserIdReady() && checkXmConfigReady();
    }

    /**
     * 检查用户ID是否准备完毕，超时后重新获取
     */
    private boolean checkXmUserIdReady() {
        if (isXmAccountReady()) {
            return true;
        } else {
            // Counts polling time while the account is not ready; with index at 3000 and 200 ms
            // per tick, the 15th unready tick reaches 3000, resets the count and asks
            // AppInitManager for the user id again.
            accountState.count += pollIntervalMs;
            if (accountState.count >= accountState.index) {
                accountState.count = 0;
                DebugLog.info("GameEngineMgr::checkXMUserIdReady->重新获取星禾账号");
                AppInitManager.getInstance().refreshUserId();
            }
        }
        return false;
    }

    /**
     * 检查配置是否已经就绪，超时后重新获取
     */
    private boolean checkXmConfigReady() {
        if (isXmConfigReady()) {
            return true;
        } else {
            // Same timing as the account slot; the value returned by the refetch is ignored, and
            // only setXmConfigReady marks config as ready.
            configState.count += pollIntervalMs;
            if (configState.count >= configState.index) {
                configState.count = 0;
                DebugLog.info("GameEngineMgr::checkXMUserIdReady->重新获取星禾配置");
                AppInitManager.getInstance().fetchUserConfig(null);
            }
        }
        return false;
    }

    public static GameEngineManager getInstance() {
        if (instance == null) {
            instance = new GameEngineManager();
        }
        return instance;
    }

    /**
     * 游戏引擎准备就绪
     */
    public void setXmGameReady() {
        // Unlike the other setters, this one creates its own state, so it may run before init;
        // init keeps an existing game state.
        if (gameState == null) {
            gameState = new SlotState();
        }
        if (!gameState.enabled) {
            DebugLog.info("");
            gameState.enabled = true;
            //游戏引擎准备就绪打点
            EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey,
                    "900");
            postRunClientReadyback();
        }
    }

    /**
     * SDK初始化完毕
     */
    public void setXmSdkReady() {
        // Needs init first, which creates sdkState; once enabled, repeat calls do nothing until
        // init replaces the state.
        if (!sdkState.enabled) {
            DebugLog.info("GameEngineMgr::setXmSDKReady->星禾sdk初始化完毕");
            sdkState.enabled = true;
            EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey,
                    "904");
            postRunClientReadyback();
        }
    }

    /**
     * 获取用户ID为准备完毕
     */
    public void setXmAccountReady() {
        if (!accountState.enabled) {
            DebugLog.info("GameEngineMgr::setXmAccountReady->星禾账号准备完毕");
            accountState.enabled = true;
            EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey,
                    "902");
            postRunClientReadyback();
        }
    }

    /**
     * 获取渠道sdk为准备完成
     */
    public void setXmChannelReady() {
        if (!channelState.enabled) {
            DebugLog.info("GameEngineMgr::setXmChannelReady->星禾渠道准备完毕");
            channelState.enabled = true;
            EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey,
                    "903");
            postRunClientReadyback();
        }
    }

    /**
     * 获取到配置时，已经准备完毕
     */
    public void setXmConfigReady() {
        // Unlike the other setters, this one does not post runClientReadyback; it only ends the
        // config retry in checkXmConfigReady.
        if (!configState.enabled) {
            DebugLog.info("GameEngineMgr::setXmConfigReady->星禾配置准备完毕");
            configState.enabled = true;
            EventReporter.reportEvent(AdEventKeys.joinPrepareKey, AdEventKeys.positionKey,
                    "901");
        }
    }

    /**
     * 游戏引擎是否已经准备完毕
     */
    public boolean isGameReady() {
        // Always true, so the flag set by setXmGameReady gates neither the hand-off, invoke nor
        // the resume and pause calls.
        return true;
    }

    /**
     * 判断渠道是否已经准备完毕
     */
    public boolean isXmChannelReady() {
        if (channelState == null) {
            return false;
        }
        return channelState.enabled;
    }

    /**
     * 判断sdk是否已经初始化完毕
     */
    public boolean isXmSdkReady() {
        if (sdkState == null) {
            return false;
        }
        return sdkState.enabled;
    }

    /**
     * 判断用户账号是否已经准备完毕
     */
    public boolean isXmAccountReady() {
        if (accountState == null) {
            return false;
        }
        return accountState.enabled;
    }

    /**
     * 判断配置是否已从接口请求到本地
     */
    public boolean isXmConfigReady() {
        if (configState == null) {
            return false;
        }
        return configState.enabled;
    }

    /**
     * 保存引擎对象并初始化各就绪状态
     */
    public void init(Object engine) {
        this.engine = engine;
        readbackSent = false;
        if (gameState == null) {
            gameState = new SlotState();
        }
        // Every state except the game one is replaced on each init, so their ready flags and retry
        // counts start over.
        accountState = new SlotState(3000);  //accountState超时时间3s
        channelState = new SlotState();
        sdkState = new SlotState();
        configState = new SlotState(3000);   //configState超时时间3s
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /**
     * 把脚本交给游戏引擎执行，引擎未启动时打印错误日志
     */
    public void invoke(String script) {
        // When not ready this only logs; the script is still queued on the GL thread.
        if (!isGameReady()) {
            DebugLog.error("GameEngineMgr::invoke->游戏引擎还未启动");
        }
        ((Cocos2dxActivity) engine).runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }

    /**
     * 把文本放进单引号脚本参数：转义反斜杠和单引号
     */
    public static String quote(String text) {
        // Backslashes are doubled first so that the backslashes added before quotes are not
        // doubled again; for example a'b\ becomes a\'b\\.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * 在主线程执行整套逻辑
     */
    public void postRunClientReadyback() {
        // Posting defers the check to a later main-loop turn, so a setter returns before the
        // hand-off runs, whatever thread called it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                runClientReadyback();
            }
        });
    }

    /**
     * 判断JSBRIDGE是否已经执行毕
     */
    public boolean isReadybackSent() {
        return readbackSent;
    }

    public void onResume() {
        if (!isGameReady()) {
            return;
        }
        // Resume is forwarded only when both flags are true, while pause below is forwarded
        // without that check.
        if (foreground && visible) {
            invoke(String.format("%s()", "xm_jsbridge_onresume"));
        }
    }

    public void onPause() {
        if (!isGameReady()) {
            return;
        }
        invoke(String.format("%s()", "xm_jsbridge_onpause"));
    }

    /**
     * 定时检测账号和配置是否就绪
     */
    public void startReadyWatcher() {
        // Calls isUserReady every 200 ms and stops once account and config are both ready, or
        // after 60 s with no further retries; init must have created both states first.
        new CountDownTimer(timeoutMs, pollIntervalMs) {
            @Override
            public void onTick(long l) {
                if (isUserReady()) {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                cancel();
            }
        }.start();
    }
}
