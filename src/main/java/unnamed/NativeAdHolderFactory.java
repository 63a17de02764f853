package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 为原生广告创建渲染模板
 */
public interface NativeAdHolderFactory {
    NativeAdRender createAdView(int position, Context context, ViewGroup parent, AdLoader adLoader);
}
