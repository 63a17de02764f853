package unnamed;

/**
 * 由 AdViewCreator 创建的广告视图
 */
public class AdViewHandle {
}
