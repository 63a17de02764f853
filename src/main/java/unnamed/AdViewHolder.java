package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一的广告渲染接口
 */
public abstract class AdViewHolder<T> {
    protected static final String TAG = StringDecoder.decode("");
    protected com.telmeno.core.adcore.core.IAdListener adListener;
    protected T ad;

    protected NativeAdRender callback;

    protected List<String> imageUrls;

    protected Handler handler;

    private boolean exposed;

    public AdViewHolder(T ad, @Nullable com.telmeno.core.adcore.core.IAdListener adListener) {
        this.ad = ad;
        this.setAdListener(adListener);
        handler = new Handler(Looper.getMainLooper());
        exposed = false;
    }

    private void notifyAdClicked() {
        com.telmeno.core.adcore.core.IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    private void bindClickableViews(final View clickView, final ViewGroup container) {
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(clickView);
        exposeViews(container, clickableViews);

        LogUtils.logw(null, StringDecoder.decode(""));
    }

    private void notifyAdShown() {
        com.telmeno.core.adcore.core.IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), getTitle());
            json.put(StringDecoder.decode(""), getDescription());
            json.put(StringDecoder.decode(""), getIconUrl());
            json.put(StringDecoder.decode(""), getImageUrls());
            json.put(StringDecoder.decode(""), getButtonText());
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * 获取关联的广告请求listener
     */
    @Nullable
    public com.telmeno.core.adcore.core.IAdListener getAdListener() {
        return adListener;
    }

    /**
     * 在UI线程将广告点击事件回传上层
     */
    public void notifyClickOnUiThread() {
        ThreadUtils.runInUIThread(() -> notifyAdClicked(), false);
    }

    /**
     * 在UI线程将广告曝光事件回传上层
     */
    public void notifyShowOnUiThread() {
        ThreadUtils.runInUIThread(() -> notifyAdShown(), false);
    }

    /**
     * 绑定广告渲染相关视图
     * @param adView 广告视图
     */
    public void bindViews(@NonNull ViewGroup adView, @NonNull View clickView) {
        onBindView(adView, clickView);
        handler.postDelayed(() -> bindClickableViews(clickView, adView), 200);
    }

    /**
     * 子类处理绑定广告渲染相关视图有关的事项
     * @param adView 广告视图
     */
    protected void onBindView(@NonNull ViewGroup adView, @NonNull View clickView) {
        // Do nothing!
    }


    /**
     * 绑定广告渲染相关视图，注意此时尚未通知广告展示
     * @param adView 广告视图
     * @param clickableViews 可点击视图
     */
    public void exposeViews(@NonNull ViewGroup adView, @NonNull List<View> clickableViews) {
        handler.removeCallbacksAndMessages(null);
        if (exposed == false) {
            exposed = true;
            onExposeViews(adView, clickableViews);
        } else {
            LogUtils.logw(null,StringDecoder.decode(""));
        }
    }

    /**
     * 子类处理绑定可点击视图
     * @param adView 广告视图
     * @param clickableViews 可点击视图
     */
    protected void onExposeViews(@NonNull ViewGroup adView, @NonNull List<View> clickableViews) {

    }

    /**
     * 获取视频等素材视图
     * @return 素材视图
     */
    public abstract View getMediaView();

    /**
     * 更新广告渲染监听器
     * @param adListener 广告监听器
     */
    public void setAdListener(com.telmeno.core.adcore.core.IAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 设置广告模块回调
     */
    public void setCallback(NativeAdRender callback) {
        this.callback = callback;
    }

    /**
     * 获取广告描述
     * @return 广告描述
     */
    public abstract String getDescription();

    /**
     * 获取广告标题
     * @return 广告标题
     */
    public abstract String getTitle();

    /**
     * 获取广告图标地址。
     * @return 图标URL
     */
    public abstract String getIconUrl();

    /**
     * 获取图片广告地址列表。
     * @return 图片URL地址列表
     */
    public abstract List<String> getImageUrls();

    /**
     * 获取广告按钮文本
     * @return 广告按钮文本
     */
    public abstract String getButtonText();

    /**
     * 释放广告
     */
    public abstract void destroy();

    /**
     * 判断是否是下载类广告
     * @return 是否下载类广告
     */
    public abstract boolean isDownloadAd();

    /**
     * 获取广告资源id
     * @return 资源id
     */
    @DrawableRes
    public abstract int getAdTagRes();

    public abstract String getSource();

    public String getAdTagUrl() {
        return null;
    }

    public String getPrivacyUrl() {
        return null;
    }
}
