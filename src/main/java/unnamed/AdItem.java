package unnamed;

/**
 * 翻页列表里的一条广告数据
 */
public class AdItem {
}
