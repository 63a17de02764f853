/*
 * Animates a point along a keyframe's path, returning the position that lies at the given fraction
 * of the path's length. A keyframe with a null path yields its start value, and a value callback
 * that returns non-null overrides the result. The PathMeasure is re-bound only when a different
 * keyframe arrives, and the same PointF is returned on every call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<PointF> {

    /**
     * Reused on every call, so a caller that keeps a point must copy it before the next getValue
     * call.
     */
    private final PointF pointResult = new PointF();
    private final float[] pointBuffer = new float[2];
    private PathMeasure pathMeasure = new PathMeasure();
    private PathKeyframe lastKeyframe;

    public PathKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.getPath();
        if (path == null) {
            return keyframe.startValue;
        }
        if (valueCallback != null) {
            PointF value = valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress, getProgress());
            if (value != null) {
                return value;
            }
        }
        // setPath runs only when the keyframe changes, so repeated frames within one keyframe
        // reuse the measured path.
        if (lastKeyframe != pathKeyframe) {
            pathMeasure.setPath(path, false);
            lastKeyframe = pathKeyframe;
        }
        // For example, progress 0.25 on a path of length 200 samples the point 50 units along it,
        // and null is passed because the tangent is not needed.
        pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), pointBuffer, null);
        pointResult.set(pointBuffer[0], pointBuffer[1]);
        return pointResult;
    }
}
