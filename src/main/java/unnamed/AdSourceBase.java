package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.log.LogUtils;

public abstract class AdSourceBase {

    public interface InitCallback{
        void onResult(boolean success, String msg);
    }
	private volatile boolean ready;
    protected boolean needHandleActivityStart = true;

    public abstract String getSourceType();
	public String getRealSourceType(){
        return getSourceType();
    };
    public void setRealSourceType(String real){

    }

    /**
     * 初始化方法
     */
    public abstract void init(Context context, AdCoreConfig config);

    public void init(Context context, AdCoreConfig config, InitCallback callback){
        init(context, config);
        if(callback != null){
            callback.onResult(true,null);
        }
    }

    /**
     * 在activity start时进行广告相关操作
     */
    public void initWhenActivityStart(Activity activity){

    }

    protected void initFailed(){
		ready = false;
	}

    /**
     * 是否支持异步初始化回调（onResult）
     */
    public boolean isSupportAsynCallback(){
        return false;
    }

	/**
	 * 广告sdk是否已经就绪
	 */
	public boolean isReady(){
		return ready;
	}
	
	public void initSucceed(){
		ready = true;
	}

    /**
     * 是否个人化广告
     */
    public void personalEnable(boolean enable){
        LogUtils.logw(null, getSourceType() + StringDecoder.decode(""));
    }

	/**
	 * 是否为视频广告
	 */
	@Deprecated
	public boolean isVideoAd(int adType){
		return false;
	}

	@Deprecated
    public boolean canCache(int adType) {
        return true;
    }

    /**
     * 获取sdk版本号
     */
    public String getVersionName(){
        return null;
    };

    /**
     * 获取sdk版本号
     */
    public int getVersionCode(){
        return 0;
    }
}
