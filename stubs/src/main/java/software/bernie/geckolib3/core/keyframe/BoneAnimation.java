// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.keyframe.BoneAnimation): no registry serves GeckoLib.
package software.bernie.geckolib3.core.keyframe;

import software.bernie.geckolib3.core.molang.IValue;

/** Keyframes of one bone in one clip (rotation in radians, position in pixels, scale as a factor). */
public class BoneAnimation {
    public String boneName;
    public VectorKeyFrameList<KeyFrame<IValue>> rotationKeyFrames = new VectorKeyFrameList<>();
    public VectorKeyFrameList<KeyFrame<IValue>> positionKeyFrames = new VectorKeyFrameList<>();
    public VectorKeyFrameList<KeyFrame<IValue>> scaleKeyFrames = new VectorKeyFrameList<>();
}
