package unnamed;

import android.widget.TextView;

public interface TitledAdView extends AdView {

	TextView getTitleView();

	void setTitleVisibility(int visibility);
}
