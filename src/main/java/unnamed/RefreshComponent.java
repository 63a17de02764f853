package unnamed;

/**
 * 刷新布局的头部或尾部组件
 */
public interface RefreshComponent {
}
