package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.xmile.hongbao.utils.DebugLog;

public class FeedConfigManager {

    private static FeedConfigManager instance;
    private Context appContext;
    private FeedConfigManager(){};
    private boolean enabled = false;

    public static FeedConfigManager getInstance(){
        if(instance == null){
            instance = new FeedConfigManager();
        }
        return instance;
    }

    public String[] getPicAdConfig() {
        try {
            JSONObject userConfig = AppInitManager.getInstance().fetchUserConfig(null);
            if (userConfig == null) {
                return null;
            }
            String value = userConfig.getString("pic_ad_fresh");
            String[] delays = value.split(",");
            DebugLog.log("feed config:" + delays[0] + "," + delays[1]);

            return delays;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void init(Context context) {
        this.appContext = context;

        WeChatShareHelper.getInstance().registerApp();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void resetState(){
    }

    public void clearState(){
    }
}
