package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigBase {
    protected abstract JSONObject getConfigJson() throws JSONException;

    /**
     * A null key throws JSONException. With a null value, org.json removes the key, leaving an
     * empty object.
     */
    protected static JSONObject buildJson(String key, String value) throws JSONException {
        return new JSONObject().put(key, value);
    }
}
