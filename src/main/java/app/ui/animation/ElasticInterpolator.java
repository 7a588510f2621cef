/*
 * Maps animation progress through a damped cosine, 1 - e^(-t/decay)·cos(frequency·t), which is 0
 * at t = 0 and swings around 1 with shrinking amplitude.
 */
package app.ui.animation;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator
{
    private double decay = 1.0;
    private double frequency= 10.0;

    public ElasticInterpolator(double decay, double frequency)
    {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input)
    {
        // damped cosine: starts at 0 and settles towards 1
        return (float)( Math.pow(Math.E, -input/this.decay) * -1 * Math.cos( this.frequency * input) + 1);
    }
}
