package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUtil;

import org.json.JSONObject;

public class WebJumpHandler extends BaseJumpHandler {
    @Override
    public boolean handleJumpUrl(Context context, String jumpUrl) {
        try {
            JSONObject json = new JSONObject(jumpUrl);
            String type = json.optString(BooleanDecoder.decode(""));
            JSONObject data = json.optJSONObject(BooleanDecoder.decode(""));
            if (TextUtils.isEmpty(type) || !type.equals(BooleanDecoder.decode("")) || data == null) {
                return false;
            }
            int styleType = data.optInt(BooleanDecoder.decode(""));
            Intent intent = new Intent();
            intent.putExtra(BooleanDecoder.decode(""), styleType);
            intent.putExtra(BooleanDecoder.decode(""), data.optString(BooleanDecoder.decode("")));
            String url = data.optString(BooleanDecoder.decode(""));
            intent.putExtra(BooleanDecoder.decode(""), url);
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), true));
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), false));
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), false));
            intent.putExtra(BooleanDecoder.decode(""), data.optString(BooleanDecoder.decode("")));
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), false));
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), false));
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), false));
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), true));
            intent.putExtra(BooleanDecoder.decode(""), data.optString(BooleanDecoder.decode("")));
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), false));
            intent.putExtra(BooleanDecoder.decode(""), data.optString(BooleanDecoder.decode("")));
            intent.putExtra(BooleanDecoder.decode(""), data.optString(BooleanDecoder.decode("")));
            intent.putExtra(BooleanDecoder.decode(""), data.optString(BooleanDecoder.decode("")));
            intent.putExtra(BooleanDecoder.decode(""), data.optString(BooleanDecoder.decode("")));
            intent.putExtra(BooleanDecoder.decode(""), data.optString(BooleanDecoder.decode("")));
            intent.putExtra(BooleanDecoder.decode(""), data.optString(BooleanDecoder.decode("")));
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), true));
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode(""), true));
            String adPath = data.optString(BooleanDecoder.decode(""));
            String scene = data.optString(BooleanDecoder.decode(""));
            intent.putExtra(BooleanDecoder.decode(""), adPath);
            intent.putExtra(BooleanDecoder.decode(""), scene);
            String scene_adpath_adposition_url = StatisticsUtil.insertAdPathToUrl(url, new SceneAdPath(adPath, scene));
            intent.putExtra(BooleanDecoder.decode(""), scene_adpath_adposition_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(BooleanDecoder.decode(""), data.optBoolean(BooleanDecoder.decode("")));

            IntentExtrasHelper.applyJsonExtras(intent, data);
            IntentExtrasHelper.applyUrlExtras(intent, BooleanDecoder.decode(""), url);
            Class clazz;
            if (styleType == 1) {
                clazz = CommonWebViewStyle1Activity.class;
                intent.setClass(context, clazz);
                intent.putExtra(BooleanDecoder.decode(""), false);
                intent.putExtra(BooleanDecoder.decode(""), false);
            } else {
                String classify = data.optString(BooleanDecoder.decode(""));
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
