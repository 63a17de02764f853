package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生信息流样式29
 */

public class NativeStyle29Render extends BaseBannerRender {

    public NativeStyle29Render(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public View getAuthorNameView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_app_author_name);
    }

    public View getVersionNameView() {
        return rootView.findViewById(R.id.sceneadsdk_app_version_name);
    }

    public void setAuthorName(String authorName) {
        if (getAuthorNameView() != null && !StringUtils.isEmpty(authorName)) {
            ((TextView) getAuthorNameView()).setText(authorName);
        }
    }

    public void setPermissionsLink(final String link) {
        if (!StringUtils.isEmpty(link)) {
            TextView permissionsTv = (TextView) this.rootView.findViewById(R.id.sceneadsdk_default_ad_app_permissions);
            permissionsTv.setText(StringDecoder.decode(""));
            permissionsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentExtrasHelper.openUrl(NativeStyle29Render.this.rootView.getContext(), StringDecoder.decode("")+link + StringDecoder.decode(""));
                }
            });
        }
    }

    public void setPolicyLink(final String link) {
        if (!StringUtils.isEmpty(link)) {
            TextView policyTv = (TextView) this.rootView.findViewById(R.id.sceneadsdk_default_ad_app_policy);
            policyTv.setText(StringDecoder.decode(""));
            policyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentExtrasHelper.openUrl(NativeStyle29Render.this.rootView.getContext(), StringDecoder.decode("")+link + StringDecoder.decode(""));
                }
            });
        }
    }

    public void setVersionName(String versionName) {
        if (getVersionNameView() != null && !StringUtils.isEmpty(versionName)) {
            ((TextView) getVersionNameView()).setText(versionName);
        }
    }

    @NonNull
    @Override
    public View getRootView() {
        return getButtonView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_29;
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    protected List<View> collectClickViews() {
        List<View> list = new ArrayList<>();
        addIfNotNull(list, getButtonView());
        addIfNotNull(list, getBannerContainer());
        addIfNotNull(list, getMainImageView());
        addIfNotNull(list, getTitleView());
        addIfNotNull(list, getDescriptionView());
        addIfNotNull(list, getRootView());
        addIfNotNull(list, getVersionNameView());
        addIfNotNull(list, getAuthorNameView());
        return list;
    }

    @Override
    public ImageView getMainImageView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Nullable
    @Override
    public ViewGroup getShakeGroup() {
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    protected void initBannerRender() {
        this.setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
