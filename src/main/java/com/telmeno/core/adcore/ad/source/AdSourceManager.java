package com.telmeno.core.adcore.ad.source;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaishouSource;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdSourceBase;
import unnamed.DefaultAdSource;

/**
 * 广告平台（广告源）：按配置里的平台名取出，首次取用时初始化其 SDK
 */
public class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();

    private final Map<String, AdSourceBase> sources = new HashMap<>();

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sources are keyed by their own getSourceType(). A later source with the same type replaces
     * the earlier one.
     */
    private AdSourceManager() {
        register(new BaiduSource());
        register(new CSJSource());
        register(new KuaishouSource());
        register(new GDTSource());
    }

    private void register(AdSourceBase source) {
        sources.put(source.getSourceType(), source);
    }

    /**
     * An unknown type gets a new DefaultAdSource on every call, and it is never cached. A known
     * source is initialised under the lock. If init leaves it not ready, init runs again on the
     * next call.
     */
    public synchronized AdSourceBase getSource(String sourceType) {
        AdSourceBase source = sources.get(sourceType);
        if (source == null) {
            return new DefaultAdSource();
        }
        if (!source.isReady()) {
            source.init(AdCoreContext.getContext(), AdCoreContext.getConfig());
        }
        return source;
    }
}
