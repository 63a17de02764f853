package unnamed;

public interface MagicIndicatorListener {

    //当MagicIndicator滑动的时候调用
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    //滑动的时候的状态

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

    //加载在MagicIndicator上的时候调用此方法
    void onAttachToMagicIndicator();

    //从MagicIndicator上移除的时候调用此方法
    void onDetachFromMagicIndicator();
}
