/*
 * Keeps one JSONObject as a string under a single key in a preferences file, and parses it back on
 * load.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPrefStore {
 private final SharePrefenceUtils prefs = new SharePrefenceUtils(com.telmeno.core.adcore.core.AdCoreContext.getContext(),
   StringDecoder.decode(""));

 public void saveJson(JSONObject jsonObject) {
  prefs.putString(StringDecoder.decode(""), jsonObject.toString());
 }

 public JSONObject loadJson() {
  JSONObject jsonObject;
  String str = prefs.getString(StringDecoder.decode(""));
  // Missing or empty data gives a new empty object, but stored text that fails to parse gives
  // null, so callers must handle both.
  if (TextUtils.isEmpty(str)) {
   jsonObject = new JSONObject();
  } else {
   try {
    jsonObject = new JSONObject(str);
   } catch (JSONException e) {
    e.printStackTrace();
    jsonObject = null;
   }
   return jsonObject;
  }
  return jsonObject;
 }
}
