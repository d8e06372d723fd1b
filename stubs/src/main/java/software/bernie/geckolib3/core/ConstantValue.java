// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.ConstantValue): no registry serves GeckoLib.
package software.bernie.geckolib3.core;

import software.bernie.geckolib3.core.molang.IValue;

/** A keyframe value that is a plain number. */
public class ConstantValue implements IValue {
    private final double value;

    public ConstantValue(double value) {
        this.value = value;
    }

    @Override
    public double get() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
