package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;

public class DefaultAdSource extends AdSourceBase {

    public DefaultAdSource() {
        initSucceed();
    }

    @Override
    public void init(Context context, AdCoreConfig adCore) {

    }

    @Override
    public boolean isVideoAd(int adPos) {
        return false;
    }

    @Override
    public boolean canCache(int adPos) {
        return true;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
