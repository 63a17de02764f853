package com.telmeno.core.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class NetSeverUtils
{

  private static IModuleSceneAdService getSceneAdService() {
    return ModuleService.getService(IModuleSceneAdService.class);
  }
  
  public static String getAndroidId(Context ctx) {
    IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
    String androidId = service.getMidInfoDeviceId();
    if (TextUtils.isEmpty(androidId)) {
      androidId = Machine.getAndroidId(ctx);
    }
    return androidId;
  }

  /**
   * 获取接口host
   */
  public static String getBaseHost() {
    IModuleSceneAdService service = getSceneAdService();
    if (service.getNetMode() == 0){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 2){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 3){
      return StringDecoder.decode("");
    }
    return StringDecoder.decode("");
  }

  public static String getNewHost() {
    IModuleSceneAdService service = getSceneAdService();
    if (service.getNetMode() == 0){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 2){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 3){
      return StringDecoder.decode("");
    }
    return StringDecoder.decode("");
  }

  public static String getBiddingHost() {
    IModuleSceneAdService service = getSceneAdService();
    if (service.getNetMode() == 0){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 2){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 3) {
      return StringDecoder.decode("");
    }
    return StringDecoder.decode("");
  }

  public static String getHostXmsensors() {
    IModuleSceneAdService service = getSceneAdService();
    if (service.getNetMode() == 0){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 2){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 3) {
      return StringDecoder.decode("");
    }
    return StringDecoder.decode("");
  }

  public static String getJPush() {
    IModuleSceneAdService service = getSceneAdService();
    if (service.getNetMode() == 0){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 2){
      return StringDecoder.decode("");
    }else if(service.getNetMode() == 3) {
      return StringDecoder.decode("");
    }
    return StringDecoder.decode("");
  }

    public static String getWebHost() {
      IModuleSceneAdService service = getSceneAdService();
      if (service.getNetMode() == 0){
            return StringDecoder.decode("");
          }else if(service.getNetMode() == 2){
            return StringDecoder.decode("");
          }else if(service.getNetMode() == 3) {
            return StringDecoder.decode("");
          }
      return StringDecoder.decode("");
    }
    public static String getWebUrl(String fullPath) {
      return getWebHost() + fullPath;
    }

  public static String getHuSanHost() {
    IModuleSceneAdService service = getSceneAdService();
      if (service.getNetMode() == 0){
            return StringDecoder.decode("");
          }
      return StringDecoder.decode("");
    }

    public static String getHostSdkYingzhong() {
      IModuleSceneAdService service = getSceneAdService();
      if (service.getNetMode() == 0){
        return StringDecoder.decode("");
      }else if(service.getNetMode() == 2){
        return StringDecoder.decode("");
      }else if(service.getNetMode() == 3) {
        return StringDecoder.decode("");
      }
      return StringDecoder.decode("");
    }


    public static String getHostCommerceNew() {
      IModuleSceneAdService service = getSceneAdService();
      if (service.getNetMode() == 0){
        return StringDecoder.decode("");
      }else if(service.getNetMode() == 2){
        return StringDecoder.decode("");
      }else if(service.getNetMode() == 3) {
        return StringDecoder.decode("");
      }
      return StringDecoder.decode("");
    }


    public static JSONObject getParamJsonArray(JSONArray list){
      JSONObject obj = new JSONObject();
      try {
        obj.put(StringDecoder.decode(""), list);
      }catch (Exception e){
        // ignored
      }
      return obj;
    }

    // Falls back to the unwrapped object if wrapping fails
    public static JSONObject getParamJsonObject(JSONObject list){
      JSONObject obj = new JSONObject();
      try {
        obj.put(StringDecoder.decode(""), list);
        list = obj;
      }catch (Exception e){
        // ignored
      }
      return list;
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject object){
      if(object == null)
        return null;
      return object.optJSONObject(StringDecoder.decode(""));
    }

    /**
     * 拼请求的json 对象模型
     */
    public static JSONObject getPheadJson(Context context) {
      JSONObject json = new JSONObject();
      IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
      IUserService userService = ModuleService.getService(IUserService.class);
      try {
        if (context != null) {
          String androidId = "";
          if(sceneAdService.isDisableAndroidId()){
            androidId = StringDecoder.decode("");
          }else{
            androidId= sceneAdService.getMidInfoDeviceId();
            if (TextUtils.isEmpty(androidId)) {
              androidId = Machine.getAndroidId(context);
            }
          }

          try {
            String encryptedAndroidId = TextUtils.isEmpty(androidId) ? "": AESUtils.encrypt(androidId);
            json.put(StringDecoder.decode(""), encryptedAndroidId);
            String hashedAndroidId = TextUtils.isEmpty(androidId) ? "": EncodeUtils.hash(androidId);
            json.put(StringDecoder.decode(""), hashedAndroidId);
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            String imei = Machine.getIMEI(context);
            imei =  TextUtils.isEmpty(imei) ? "": AESUtils.encrypt(imei);
            json.put(StringDecoder.decode(""), imei);
          } catch (Exception e) {
            e.printStackTrace();
          }
          json.put(StringDecoder.decode(""), StringDecoder.decode(""));

          json.put(StringDecoder.decode(""), sceneAdService.getPrdId());
          json.put(StringDecoder.decode(""), sceneAdService.getActivityChannel());

          json.put(StringDecoder.decode(""), sceneAdService.getCurChannel());
          json.put(StringDecoder.decode(""), sceneAdService.getSDKVersionName());
          json.put(StringDecoder.decode(""), sceneAdService.getSDKVersionCode());
          json.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
          json.put(StringDecoder.decode(""), sceneAdService.getAppVersionCode());
          json.put(StringDecoder.decode(""), sceneAdService.getAppPversionCode());
          try {
            String oaid = sceneAdService.getOaId();
            if(!TextUtils.isEmpty(oaid)) {
              oaid = AESUtils.encrypt(oaid);
              json.put(StringDecoder.decode(""), oaid);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          String deviceId = sceneAdService.getStartFrom();
          deviceId = TextUtils.isEmpty(deviceId)?"": URLEncoder.encode(deviceId, StringDecoder.decode(""));
          json.put(StringDecoder.decode(""), deviceId);
          json.put(StringDecoder.decode(""), Build.BRAND);
          json.put(StringDecoder.decode(""), Build.MANUFACTURER);
          json.put(StringDecoder.decode(""), Build.MODEL);
          json.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
          json.put(StringDecoder.decode(""), context.getPackageName());
          if(!TextUtils.isEmpty(sceneAdService.getCdId())){
            json.put(StringDecoder.decode(""), sceneAdService.getCdId());
          }
          if(userService != null){
            WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
            if(wxUserLoginResult != null){
              json.put(StringDecoder.decode(""), wxUserLoginResult.getUserId());
            }
          }
          json.put(StringDecoder.decode(""), sceneAdService.getShumeiDeviceId());

        }
      } catch (JSONException e) {
        e.printStackTrace();
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return json;
    }

  /**
   * 拼接各种url
   */
  public static String getUrl(String baseUrl, String path, String requestParams) {
    StringBuilder urlBuilder = new StringBuilder();
    urlBuilder.append(baseUrl);
    urlBuilder.append(path);
    urlBuilder.append(requestParams);
    if(urlBuilder.indexOf(StringDecoder.decode("")) == -1){
      urlBuilder.append(StringDecoder.decode(""));
    }else{
      urlBuilder.append(StringDecoder.decode(""));
    }
    urlBuilder.append(StringDecoder.decode(""));
    urlBuilder.append(System.currentTimeMillis());
    return urlBuilder.toString();
  }
}
