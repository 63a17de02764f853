package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.DebugLog;

import okhttp3.Call;
import okhttp3.MediaType;

public class SdkStatusReporter {
    private static boolean reported = false;

    public static void report(boolean refresh) {
        if (refresh && !reported) {
            return;
        }
        String url;
        url = AppConfigDef.debug
                ? "https://testapi.service.example/callshow-account/openapi/adb/active"
                : "https://api.service.example/callshow-account/openapi/adb/active";
        sendReport(url);
        reported = true;
    }

    private static void sendReport(String url) {
        if (TextUtils.isEmpty(AppConfigDef.gameId)) {
            return;
        }
        if (TextUtils.isEmpty(AppGlobalData.signatureD)) {
            return;
        }
        if (TextUtils.isEmpty(AppGlobalData.channelCode)) {
            return;
        }
        try {
            AdPair pair = new AdPair();
            pair.type = Integer.valueOf(AppConfigDef.gameId);
            pair.label = AppGlobalData.signatureD;
            pair.priority = Integer.valueOf(AppGlobalData.channelCode);
            String postBody = new Gson().toJson(pair);
            DebugLog.debug("ReportPartner: 开始上报 url: " + url
                    + " param: " + postBody);
            HttpClientHolder.newCallBuilder()
                    .setUrl(url)
                    .setContent(postBody)
                    .setMediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringResponseCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    String result = e.getMessage();
                    DebugLog.debug(result + "");
                }

                @Override
                public void onResponse(String response, int i) {
                    String result = response;
                    DebugLog.info(result + "");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
