package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import com.telmeno.core.adcore.core.AdCoreContext;

public class ThirdChainHandler extends UrlHandler{
    @Override
    public boolean handle(Context context,String route) {
        try{
            JSONObject obj = new JSONObject(route);
            String action = obj.optString(StringDecoder.decode(""));
            if(!TextUtils.isEmpty(action)&&action.equals(StringDecoder.decode(""))){
                if(AdCoreContext.getInstance()!=null&& AdCoreContext.getInstance().getJumpActivityClass()!=null){
                    Intent intent = new Intent(context, AdCoreContext.getInstance().getJumpActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;
            }
        }catch (Exception e){
        }
        return super.handle(context, route);
    }
}
