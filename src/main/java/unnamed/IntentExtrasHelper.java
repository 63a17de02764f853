package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.IWebConsts;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 网页跳转的 Intent 参数
 */
public class IntentExtrasHelper {

    /** 在通用网页里打开链接 */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(IWebConsts.ParamsKey.URL, url);
        // This flag is needed when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 启动串 data 里的每一项按其类型放进 Intent */
    public static void applyJsonExtras(Intent intent, JSONObject data) {
        // Each number keeps its own type, so the receiver must read it with the matching getter,
        // such as getIntExtra or getLongExtra. Nested objects and arrays arrive as their JSON
        // text. Keys holding JSON null are skipped.
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = data.opt(key);
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value != JSONObject.NULL) {
                intent.putExtra(key, value.toString());
            }
        }
    }

    /** 链接里名为 key 的查询参数放进 Intent */
    public static void applyUrlExtras(Intent intent, String key, String url) {
        // An absent parameter leaves any existing extra under key untouched.
        String value = Uri.parse(url).getQueryParameter(key);
        if (value != null) {
            intent.putExtra(key, value);
        }
    }
}
