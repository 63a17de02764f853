package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * 关键帧
 *
 */
public interface KeyframeHost<K, A> {
    /* 关键帧列表 */
    List<Keyframe<K>> getKeyframes();

    /* 是否是静态关键帧, 即固定值, 没有动画变化 */
    boolean isStatic();

    /* 创建关键帧动画 */
    BaseKeyframeAnimation<K, A> createAnimation();
}
