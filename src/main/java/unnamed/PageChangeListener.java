package unnamed;

import java.util.List;

public interface PageChangeListener {
    void onDataLoaded(List<AdItem> datas);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
