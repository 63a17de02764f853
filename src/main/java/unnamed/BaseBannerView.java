package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.IntValueCallback;
import com.telmeno.core.CountdownTextUpdater;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public abstract class BaseBannerView extends BaseBannerRender implements AdViewStateCallback {
    private IntValueCallback listener;

    public BaseBannerView(Context context, ViewGroup container) {
        super(context, container);
        initBannerView();
    }

    protected void initBannerView() {
        TextView countdownView = getCountdownTextView();
        if (countdownView != null) {
            setListener(new CountdownTextUpdater(countdownView));
        }
    }

    void setListener(IntValueCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setRendered(boolean isRendered) {
    }

    @Override
    public void bind(AdViewHolder<?> viewHolder) {
        super.bind(viewHolder);
    }

    @Override
    public void notifyState(int i) {
        if (listener != null) {
            listener.onValue(i);
        }
    }

    @Override
    protected void initBannerRender() {
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        int style = getImageStyle();
        if (style != 0) {
            render.setImageStyle(style);
        }
        setBannerRender(render);
    }

    /** 倒计时文字 */
    public abstract TextView getCountdownTextView();

    @AdvancedBannerRender.ImageStyle
    protected int getImageStyle() {
        return 0;
    }
}
