package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskList {

    private final List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.h, Path>> maskPaths;
    private final List<Mask> masks;
    private final List<BaseKeyframeAnimation<Integer, Integer>> maskOpacities;

    public MaskList(List<Mask> masks) {
        this.masks = masks;
        maskPaths = new ArrayList<>(masks.size());
        maskOpacities = new ArrayList<>(masks.size());

        for (int i = 0; i < masks.size(); i++) {
            maskPaths.add(masks.get(i).b().a());
            maskOpacities.add(masks.get(i).c().a());
        }
    }

    public List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.h, Path>> getMaskPaths() {
        return maskPaths;
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getMaskOpacities() {
        return maskOpacities;
    }
}
