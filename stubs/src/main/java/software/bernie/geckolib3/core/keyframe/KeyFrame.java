// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.keyframe.KeyFrame): no registry serves GeckoLib.
package software.bernie.geckolib3.core.keyframe;

/** A keyframe segment: it runs for length ticks from startValue to endValue. */
public class KeyFrame<T> {
    private final double length;
    private final T startValue;
    private final T endValue;

    public KeyFrame(double length, T startValue, T endValue) {
        this.length = length;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public double getLength() {
        return length;
    }

    public T getStartValue() {
        return startValue;
    }

    public T getEndValue() {
        return endValue;
    }
}
