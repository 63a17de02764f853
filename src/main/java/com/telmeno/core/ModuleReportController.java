package com.telmeno.core;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class ModuleReportController extends BaseNetController {

    protected ModuleReportController(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(String funName) {
        return NetSeverUtils.getUrl(getNetBase(), getFunName(), funName);
    }

    private String getNetBase() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        int netMode = service.getNetMode();
        return StringDecoder.decode(netMode == 0 ? "" : "");
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void sendReport(String eventName, int source) {
        JSONObject json = new JSONObject();
        String ADD = StringDecoder.decode("");
        try {
            json.put(ADD, SdkEventReporter.typeName(source));
            json.put(StringDecoder.decode(""), eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(""));
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(json)
                .Method(1)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .build();

        request.request();
    }

}
