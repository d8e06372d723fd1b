// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.builder.Animation): no registry serves GeckoLib.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib3.core.keyframe.BoneAnimation;

/** One named clip of an animation file; the length is in ticks. */
public class Animation {
    public String animationName;
    public double animationLength;
    public ILoopType loop = ILoopType.EDefaultLoopTypes.PLAY_ONCE;
    public List<BoneAnimation> boneAnimations = new ArrayList<>();
}
