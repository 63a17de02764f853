package unnamed;

import android.view.animation.Interpolator;

public class ExponentialEaseInterpolator implements Interpolator
{
    private static final float scale = 1f / easeCurve(1f);
    private static final float offset = 1f - (scale * (easeCurve(1f)));

    /**
     * Scales the input by 8, rises exponentially below 1 and then follows
     * an exponential tail that approaches 1.
     */
    private static float easeCurve(float input)
    {
        input *= 8f;
        if(input < 1f) {
            return input - (1 - (float) Math.exp(-input));
        } else {
            return (1f - (float) Math.exp(1f - input)) * 0.63212055f + 0.36787945f;
        }
    }

    @Override
    public float getInterpolation(float time)
    {
        float tNew = easeCurve(time) * scale;

        if(tNew>0f) tNew += offset;

        return tNew;
    }
}
