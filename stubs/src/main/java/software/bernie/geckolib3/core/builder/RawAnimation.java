// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.builder.RawAnimation): no registry serves GeckoLib.
package software.bernie.geckolib3.core.builder;

import java.util.Objects;

/** One entry of an AnimationBuilder: a clip name and an optional loop override (null = the file's loop). */
public class RawAnimation {
    public final String animationName;
    public final ILoopType loopType;

    public RawAnimation(String animationName, ILoopType loopType) {
        this.animationName = animationName;
        this.loopType = loopType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawAnimation r && r.animationName.equals(animationName) && Objects.equals(r.loopType, loopType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(animationName, loopType);
    }
}
