package com.telmeno.core.base.wx;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class WxBindNetController extends BaseNetController {

    private static final String BIND_WX_PATH = StringDecoder.decode("");

    protected WxBindNetController(Context mContext) {
        super(mContext);
    }

    public void bindWx(String openId, String unionId, String unCode, String username, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject obj = new JSONObject();
        try{
            obj.put(StringDecoder.decode(""), openId);
            obj.put(StringDecoder.decode(""), unionId);
            obj.put(StringDecoder.decode(""), unCode);
            obj.put(StringDecoder.decode(""), username);

        }catch (Exception ignored) {
            ignored.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(BIND_WX_PATH))
                .Json(obj)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build().request();
    }

    @Override
    protected String getUrl(String urlRequest, String domain) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), urlRequest, domain);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
