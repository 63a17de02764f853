package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class KsFeedAdLoader extends KuaishouBidLoader {
	private KsFeedAd feedAd;
	private KsFeedAd.AdInteractionListener adInteractionListener;
	public KsFeedAdLoader(Context context, AdSourceBase wrapper, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adContainer,String productId) {
		super(context, wrapper, positionConfigItem, listener, adContainer, productId);
	}


	private void loadAd(KsScene.Builder builder) {
	    KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag,
                        StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                markLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + msg);
            }
            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> ksFeedAds) {
                LogUtils.loge(logTag, StringDecoder.decode(""));
                // A null or empty list, or a null first ad, counts as a failed load. Only the
                // first ad is used, matching adNum(1).
                if (ksFeedAds == null || ksFeedAds.size() <= 0 || ksFeedAds.get(0) == null) {
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                    return;
                }
                feedAd = ksFeedAds.get(0);
                applyRequestId(feedAd.getMediaExtraInfo());
                // The video starts muted.
                feedAd.setVideoSoundEnable(false);
                // Kept in a field so that showAd can attach it again before adding the view.
                adInteractionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDislikeClicked() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        // A dislike is reported to the listener as a close.
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                };
                feedAd.setAdInteractionListener(adInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
	}
	@Override
	protected void showAd(Activity activity) {
	    if (feedAd != null && activity != null) {
	        // The view is added only while it has no parent. Adding a view that already has one
	        // throws IllegalStateException, so repeated shows add nothing.
	        if (feedAd.getFeedView(activity).getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    feedAd.setAdInteractionListener(adInteractionListener);
                    params.getBannerContainer().addView(feedAd.getFeedView(activity));
                }
            }
        }
	}

    @Override
    protected Object getAdRawData() throws Throwable {
        // Reads a private field of the SDK ad by reflection. It throws if called before a
        // successful load, while feedAd is null, or if the field is missing.
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(feedAd);
        return adInfo;
    }

    @Override
	protected void loadAd() {
	    KsScene.Builder builder = createSceneBuilder();
        builder.adNum(1);
	    // use the container width when it is already known
        if (params != null && params.getBannerContainer() != null) {
            int adWidth = params.getBannerContainer().getWidth();
            // The width is 0 until the container is laid out; in that case the request leaves
            // width unset.
            if (adWidth != 0) {
                builder.width(adWidth);
            }
        }
        // The builder is captured here and built only when the runnable runs.
        runIfSdkReady(() -> loadAd(builder));
	}

    @Override
    public boolean isNativeRenderable() {
        return true;
    }
}
