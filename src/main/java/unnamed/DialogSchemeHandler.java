package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;

import org.json.JSONObject;

public class DialogSchemeHandler extends UrlHandler {
    @Override
    public boolean handle(Context context, String url) {
        try {
            JSONObject json = new JSONObject(url);
            String type = json.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && (type.equals(StringDecoder.decode("")))) {
                JSONObject dataJson = json.optJSONObject(StringDecoder.decode(""));
                if (dataJson != null) {
                    int type1 = dataJson.optInt(StringDecoder.decode(""));
                    String title = dataJson.optString(StringDecoder.decode(""));
                    String positionId = dataJson.optString(StringDecoder.decode(""));
                    String adId = dataJson.optString(StringDecoder.decode(""));
                    SceneAdPath sceneAdPath = new SceneAdPath(positionId, adId);
                    ISupportService supportService = (ISupportService) ModuleService.getService(ISupportService.class);
                    supportService.launchGeneralDialog(context, type1, title, sceneAdPath);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.handle(context, url);

    }

}
