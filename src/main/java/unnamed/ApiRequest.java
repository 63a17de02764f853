/*
 * Sends a JSON string as a POST request and turns the JSON reply into a bean of the subclass's
 * type argument. postRequest passes the payload through the optional encryptor and wraps it under
 * a "code" key. On success, handleResponse decrypts the whole reply, parses it again and maps it
 * with fastjson to the class read from the generic superclass. A network failure, or a reply that
 * yields no bean, reaches the listener as an error. A subclass must name a concrete type argument
 * and supply the encryptor and decryptor, and either may return null to pass text through
 * unchanged.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetRequestNotify;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest<T> {

    /**
     * The listener may be null; the request is still sent, and its outcome is only logged.
     */
    void postRequest(Context context, String url, String json, ICommonRequestListener<T> listener) {
        AntiAddictionLog.log("anti_addiction","json : "+json);
        JSONObject postJson = buildRequestJson(json);
        NetRequest.requestBuilder(context)
                .Url(url)
                .Method(Request.Method.POST)
                .Json(postJson)
                .Success(response -> {
                    handleResponse(listener, response);
                })
                .Fail(error -> {
                    notifyError(listener, error);
                }).build().request();
    }

    /**
     * With a null listener nothing is parsed. A null bean means decryption, reparsing or the class
     * lookup failed.
     */
    private void handleResponse(ICommonRequestListener<T> listener, JSONObject response) {
        AntiAddictionLog.log("anti_addiction","response : "+response);
        if (listener != null) {
            T bean = parseResponse(response);
            AntiAddictionLog.log("anti_addiction","response bean: "+(bean == null ? "null": bean));
            if (bean == null) {
                NetRequestNotify.error(listener, "response bean: null");
                return;
            }
            NetRequestNotify.success(listener, bean);
        }
    }
    private static void notifyError(ICommonRequestListener listener, VolleyError error) {
        AntiAddictionLog.log("anti_addiction", "error : "+ error.getMessage());
        if (listener != null) {
            NetRequestNotify.error(listener, error.getMessage());
        }
    }

    /**
     * Null JSON and a null class both give null, which handleResponse reports as an error.
     */
    private T parseResponse(JSONObject originJson) {
        JSONObject jsonObject = decryptJson(originJson);
        Class<T> clzT = getBeanClass();
        if (jsonObject == null) {
            return null;
        }
        return clzT != null ? JSON.parseObject(jsonObject.toString(), getBeanClass()) : null;
    }

    /**
     * The reply is turned into text, mapped by the decryptor if there is one, and parsed again. If
     * the mapped text is not a JSON object, the exception is printed and null is returned.
     */
    private JSONObject decryptJson(JSONObject originJson) {
        if (originJson == null) {
            return null;
        }
        String originData = originJson.toString();
        if (getDecryptor() != null) {
            originData = getDecryptor().map(originData);
        }
        // Clearing the variable first makes a parse failure return null instead of the undecrypted
        // reply.
        originJson = null;
        try {
            originJson = new JSONObject(originData);
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return originJson;
    }

    /**
     * Reads T from the direct generic superclass, so class UserRequest extends ApiRequest<User>
     * yields User.class. A type argument that is itself parameterized is not a Class, so the cast
     * throws; the exception is caught and null is returned.
     */
    private Class<T> getBeanClass() {
        ParameterizedType pt = (ParameterizedType) this.getClass().getGenericSuperclass();
        if (pt == null) {
            return null;
        }
        Type[] ts = pt.getActualTypeArguments();
        try {
            return (Class<T>) ts[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The body is always {"code": content}. If put fails, the object is sent empty.
     */
    private JSONObject buildRequestJson(String json) {
        final String content = getEncryptor() == null ? json : getEncryptor().map(json);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", content);
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return jsonObject;
    }

    protected abstract StringMapper getEncryptor();

    protected abstract StringMapper getDecryptor();
}
