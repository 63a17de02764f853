package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.thread.ThreadUtils;

/**
 * 优量汇的加载须在主线程发起
 */
public class GdtAdLoadHandler implements AdLoader.AdLoadHandler {
    private final AdLoader.AdLoadHandler handler;

    public GdtAdLoadHandler(AdLoader.AdLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void load() {
        // Defers the wrapped load to the UI thread instead of running it on the caller's thread.
        ThreadUtils.runInUIThread(handler::load, true);
    }
}
