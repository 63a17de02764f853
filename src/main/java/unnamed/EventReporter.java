package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.xmile.hongbao.data.DadianPointBean;
import com.xmile.hongbao.utils.DebugLog;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    public static void reportEvent(String eventName, String key, String value) {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(key, value);
            reportEventWithJson(eventName, eventJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEvent(String eventName, String key, String value, String key2, String value2) {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(key, value);
            eventJson.put(key2, value2);
            reportEventWithJson(eventName, eventJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEventWithJson(String eventName, JSONObject jsonObject) {
        JSONObject config = AppInitManager.getInstance().getUserConfig();
        boolean isNeedPrivate = false;
        try {
            if (config != null && config.has("DaDian_Point")) {
                Type type = new TypeToken<List<DadianPointBean>>() {
                }.getType();
                List<DadianPointBean> dadianPointBeans = new Gson().fromJson(config.getString("DaDian_Point"), type);
                if (dadianPointBeans != null && dadianPointBeans.size() > 0) {
                    for (int i = 0; i < dadianPointBeans.size(); i++) {
                        if (dadianPointBeans.get(i).getEventName().equals(eventName) && dadianPointBeans.get(i).getEventProp() != null && dadianPointBeans.get(i).getEventProp().size() > 0) {
                            for (String s : dadianPointBeans.get(i).getEventProp()) {
                                if (jsonObject != null && jsonObject.has(s)) {
                                    jsonObject.remove(s);
                                }
                            }
                            if (jsonObject == null || jsonObject.toString().equals("{}")) {
                                isNeedPrivate = true;
                            }
                        } else if (dadianPointBeans.get(i).getEventName().equals(eventName) && (dadianPointBeans.get(i).getEventProp() == null || dadianPointBeans.get(i).getEventProp().size() == 0)) {
                            isNeedPrivate = true;
                        }
                    }
                }
            }

            if (!isNeedPrivate) {
                DebugLog.log("ReportUtil2::reportByShenCe->" + eventName + ": jsonObject：" + (jsonObject == null ? "null" : jsonObject.toString()));
                AdCoreContext.trackEvent(eventName, jsonObject);
            } else {
                DebugLog.log("ReportUtil2屏蔽打点::reportByShenCe->" + eventName + ": jsonObject：" + (jsonObject == null ? "null" : jsonObject.toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.log("ReportUtil2" + e.getMessage());
        }
    }
}
