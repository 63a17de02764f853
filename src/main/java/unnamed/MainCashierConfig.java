/*
 * Gives ConfigBase the JSON built from the fixed pair "cashier" and "main".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MainCashierConfig extends ConfigBase {
    @Override
    protected JSONObject getConfigJson() throws JSONException {
        return ConfigBase.buildJson("cashier", "main");
    }
}
