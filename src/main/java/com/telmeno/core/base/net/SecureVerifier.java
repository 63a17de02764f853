package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class SecureVerifier {

    private static final String headerKeyAk = StringDecoder.decode("");
    private static final String headerKeySign = StringDecoder.decode("");
    private static volatile String cachedEncryptedAk;
    private static final String hmacAlgorithm = StringDecoder.decode("");
    private static final String charsetName = StringDecoder.decode("");

    public static void SecureVerifyAdHead(JSONObject jsonObject) {
        String ak = getEncryptedAk();
        String sign = computeSignature(jsonObject);
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sign)) {
            return;
        }
        try {
            jsonObject.put(headerKeyAk, ak);
            jsonObject.put(headerKeySign, sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String getEncryptedAk() {
        if (cachedEncryptedAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = fetchAk();
                try {
                    cachedEncryptedAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedEncryptedAk;
    }

    private static String hmacHex(String sk, String ak) throws Exception {
        SecretKeySpec signingKey = new SecretKeySpec(sk.getBytes(charsetName), hmacAlgorithm);
        Mac mac = Mac.getInstance(hmacAlgorithm);
        mac.init(signingKey);
        byte[] byteHMAC = mac.doFinal(ak.getBytes(charsetName));
        StringBuilder sb = new StringBuilder();
        for (byte b : byteHMAC) {
            String hex = Integer.toHexString(b & 0xFF | 0x100);
            sb.append(hex.substring(1, 3));
        }
        return sb.toString().toUpperCase();
    }

    private static String computeSignature(JSONObject jsonObject) {
        //js参数给密钥去加密
        String sk = fetchSk();
        if (TextUtils.isEmpty(sk)) {
            return null;
        }
        String signContent = buildSignString(jsonObject);
        String hmacSecret = null;
        try {
            hmacSecret =  hmacHex(sk, signContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hmacSecret;
    }
    private static String fetchAk(){
        return ModuleService.getService(IModuleSceneAdService.class).getAk();
    }
    private static String buildSignString(JSONObject jsonObject){
        String fallbackValue = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(fallbackValue) && jsonObject.has(StringDecoder.decode(""))) {
            fallbackValue = jsonObject.optString(StringDecoder.decode(""));
            try {
                fallbackValue = AESUtils.decrypt(fallbackValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String leadingValue = jsonObject.optString(StringDecoder.decode(""));
        long longValue = jsonObject.optLong(StringDecoder.decode(""));
        return StringDecoder.decode("") + leadingValue +
                StringDecoder.decode("") + fallbackValue +
                StringDecoder.decode("") + longValue;
    }
    private static String fetchSk(){
        return ModuleService.getService(IModuleSceneAdService.class).getSk();
    }
}
