package unnamed;

import android.widget.TextView;

public interface TitledAdView extends NativeAdRender {

	TextView getTitleView();

	void setTitleVisibility(int visibility);
}
