// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.builder.AnimationBuilder): no registry serves GeckoLib.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

/** A queue of clips to play one after another. Two builders with the same entries are equal. */
public class AnimationBuilder {
    private final List<RawAnimation> animationList = new ArrayList<>();

    public AnimationBuilder addAnimation(String animationName, ILoopType loopType) {
        animationList.add(new RawAnimation(animationName, loopType));
        return this;
    }

    public AnimationBuilder addAnimation(String animationName, boolean shouldLoop) {
        return addAnimation(animationName, shouldLoop ? ILoopType.EDefaultLoopTypes.LOOP : ILoopType.EDefaultLoopTypes.PLAY_ONCE);
    }

    public AnimationBuilder addAnimation(String animationName) {
        return addAnimation(animationName, (ILoopType) null);
    }

    public List<RawAnimation> getRawAnimationList() {
        return animationList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnimationBuilder b && b.animationList.equals(animationList);
    }

    @Override
    public int hashCode() {
        return animationList.hashCode();
    }
}
