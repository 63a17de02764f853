package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUtil;

import org.json.JSONObject;

public class WebJumpHandler extends UrlHandler {
    @Override
    public boolean handle(Context context, String jumpUrl) {
        try {
            JSONObject json = new JSONObject(jumpUrl);
            String type = json.optString(StringDecoder.decode(""));
            JSONObject data = json.optJSONObject(StringDecoder.decode(""));
            if (TextUtils.isEmpty(type) || !type.equals(StringDecoder.decode("")) || data == null) {
                return super.handle(context, jumpUrl);
            }
            int styleType = data.optInt(StringDecoder.decode(""));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(""), styleType);
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            String url = data.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), url);
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
            String adPath = data.optString(StringDecoder.decode(""));
            String scene = data.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), adPath);
            intent.putExtra(StringDecoder.decode(""), scene);
            String scene_adpath_adposition_url = StatisticsUtil.insertAdPathToUrl(url, new SceneAdPath(adPath, scene));
            intent.putExtra(StringDecoder.decode(""), scene_adpath_adposition_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode("")));

            IntentExtrasHelper.applyJsonExtras(intent, data);
            IntentExtrasHelper.applyUrlExtras(intent, StringDecoder.decode(""), url);
            Class clazz;
            if (styleType == 1) {
                clazz = CommonWebViewStyle1Activity.class;
                intent.setClass(context, clazz);
                intent.putExtra(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), false);
            } else {
                String classify = data.optString(StringDecoder.decode(""));
                clazz = CommonWebViewActivity.class;
                intent.setClass(context, clazz);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
        return true;
    }
}
