/*
 * Binds an interaction ad to the views of one layout and chooses how its image area is filled. The
 * view getters look up ids in rootView; the logo and main image getters return null, so this
 * layout supplies neither. initBannerRender installs LittleImgBannerRender. That renderer shows up
 * to three small images in a row when the ad has more than one image URL, and otherwise one large
 * image through AdvancedBannerRender. getRootView returns a child view rather than rootView
 * itself.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.IBannerRender;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

public class InteractionStyle1Render extends BaseBannerView {

    public InteractionStyle1Render(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_1;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public ImageView getMainImageView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public TextView getCountdownTextView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.naive_interction_bigimg_iv);
    }

    @Override
    protected void initBannerRender(){
        // The second view is passed as a LinearLayout, so the layout must define that id as a
        // LinearLayout or the implicit cast fails.
        setBannerRender(new LittleImgBannerRender(getBannerContainer(),
                rootView.findViewById(R.id.naive_interction_little_img_container)));
    }

    @NonNull
    @Override
    public View getRootView() {
        // Returns the titled image child, not the inflated rootView, as the view treated as the
        // ad's root.
        return rootView.findViewById(R.id.interction_title_img);
    }

    private static class LittleImgBannerRender implements IBannerRender {
        /**
         * One default option set is shared by every small image this renderer loads.
         */
        private DisplayImageOptions imageOptions = ImageOptionUtils.getDefaultOption();

        private ViewGroup container;
        private LinearLayout littleImgContainer;

        public LittleImgBannerRender(ViewGroup container, LinearLayout littleImgContainer) {
            this.container = container;
            this.littleImgContainer = littleImgContainer;
        }

        private void renderBigImage(final AdViewHolder<?> viewHolder) {
            AdvancedBannerRender render = new AdvancedBannerRender(container);
            render.setImageStyle(1);
            render.render(viewHolder);
            // The container is refreshed after rendering so the new content is laid out.
            ViewHelper.refresh(container);
        }

        private void renderLittleImages(final AdViewHolder<?> viewHolder) {
            // If the layout has no small-image row, nothing is drawn at all: no small images, and
            // no large-image fallback.
            if(littleImgContainer == null){
                return;
            }
            // Old images are cleared first so that rendering again does not stack new images after
            // the previous ones.
            littleImgContainer.removeAllViews();
            List<String> urls = viewHolder.getImageUrls();
            // at most three small images
            int count = Math.min(urls.size(), 3);
            for(int i=0; i<count; i++){
                String imageUrl = urls.get(i);
                // Empty URLs are skipped but still use up one of the three slots. For example,
                // ["", a, b, c] shows only a and b.
                if(TextUtils.isEmpty(imageUrl)){
                    continue;
                }
                ImageView imageView = new ImageView(littleImgContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(littleImgContainer.getContext().getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                littleImgContainer.addView(imageView);
                // The params are LinearLayout params because addView gave the child default params
                // from its LinearLayout parent; that is why they are read after addView.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Each small image fills the row height at a fixed 104dp width, with a 2.5dp left
                // margin and a 2dp right margin.
                params.width = DimenUtils.dipToPx(104f);
                params.setMargins(DimenUtils.dipToPx(2.5f), 0, DimenUtils.dipToPx(2f),0);
                imageView.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);
            }
            ViewHelper.refresh(littleImgContainer);
        }

        @Override
        public void render(AdViewHolder<?> viewHolder) {
            if(viewHolder != null){
                List<String> littleUrls = viewHolder.getImageUrls();
                // Two or more URLs go to the small-image row. One URL, no URLs or a null list fall
                // back to the single large image. A null holder draws nothing.
                if(littleUrls != null && littleUrls.size() > 1){
                    renderLittleImages(viewHolder);
                }else {
                    renderBigImage(viewHolder);
                }
            }
        }
    }
}
