/*
 * Handles an action JSON string: it reads the string's action field, and if that field equals one
 * specific value it opens the withdrawal screen through ISupportService and returns true. An empty
 * or different action falls through to UrlHandler.handle.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;

import org.json.JSONObject;

public class BaseChainHandler extends UrlHandler {
    @Override
    public boolean handle(Context context, String actionJson) {
        try {
            JSONObject jsonObject = new JSONObject(actionJson);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if(!TextUtils.isEmpty(action)){
                if(action.equals(StringDecoder.decode(""))){
                    //跳转到提现页
                    ISupportService supportService = ModuleService.getService(ISupportService.class);
                    supportService.launchWithdrawActivity(context);
                    return true;
                }
            }
        } catch (Exception e) {
            // A parse error is printed but not rethrown, so malformed JSON still reaches the
            // parent handler.
            e.printStackTrace();
        }
        return super.handle(context, actionJson);
    }
}
