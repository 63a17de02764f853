package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

import java.util.function.Consumer;

/**
 * 把广告回调转给原监听器（以及可选的第二个监听器）；展示时要做额外事情的加载器覆盖 onAdShowed
 */
public class AdShowListener implements IAdListener {
    /**
     * Either listener may be null; null ones are skipped.
     */
    private final IAdListener listener;
    private final IAdListener extraListener;

    public AdShowListener(IAdListener listener, IAdListener extraListener) {
        this.listener = listener;
        this.extraListener = extraListener;
    }

    /**
     * listener always hears an event before extraListener; an exception from the first keeps the
     * second from hearing it.
     */
    private void each(Consumer<IAdListener> call) {
        if (listener != null) {
            call.accept(listener);
        }
        if (extraListener != null) {
            call.accept(extraListener);
        }
    }

    @Override
    public void onAdLoaded() {
        each(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        each(IAdListener::onAdClicked);
    }

    /**
     * Subclasses overriding this should call super so both listeners still hear it.
     */
    @Override
    public void onAdShowed() {
        each(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdClosed() {
        each(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        each(IAdListener::onRewardFinish);
    }

    @Override
    public void onVideoFinish() {
        each(IAdListener::onVideoFinish);
    }

    @Override
    public void onSkippedVideo() {
        each(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        each(IAdListener::onStimulateSuccess);
    }
}
