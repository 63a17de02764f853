package unnamed;

/**
 * 刷新布局包裹的内容视图
 */
public interface RefreshContent {
    void setEnabled(boolean enabled);
}
