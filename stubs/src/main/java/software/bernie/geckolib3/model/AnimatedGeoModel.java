// Stand-in for GeckoLib 3 (software.bernie.geckolib3.model.AnimatedGeoModel): no registry serves GeckoLib.
package software.bernie.geckolib3.model;

import java.util.Collections;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.ConstantValue;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.keyframe.BoneAnimation;
import software.bernie.geckolib3.core.keyframe.KeyFrame;
import software.bernie.geckolib3.core.molang.IValue;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.file.AnimationFile;
import software.bernie.geckolib3.geo.exception.GeoModelException;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.resource.GeckoLibCache;

/**
 * Names the model, texture and animation file of an animatable and poses the model: each frame the bones go
 * back to their rest pose, every controller of the instance runs, and the clip each running controller
 * plays is applied at its time (constant keyframe values, linearly between keyframes).
 */
public abstract class AnimatedGeoModel<T extends IAnimatable> {
    public abstract ResourceLocation getModelLocation(T object);

    public abstract ResourceLocation getTextureLocation(T object);

    public abstract ResourceLocation getAnimationFileLocation(T animatable);

    public GeoModel getModel(ResourceLocation location) {
        GeoModel model = GeckoLibCache.getInstance().getGeoModels().get(location);
        if (model == null) throw new GeoModelException(location, "could not find model");
        return model;
    }

    public Animation getAnimation(String name, T animatable) {
        AnimationFile file = GeckoLibCache.getInstance().getAnimations().get(getAnimationFileLocation(animatable));
        return file == null ? null : file.getAnimation(name);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setLivingAnimations(T entity, int uniqueID, AnimationEvent<?> customPredicate) {
        float partial = customPredicate != null ? customPredicate.getPartialTick() : 0f;
        AnimationEvent<T> event = customPredicate != null
            ? new AnimationEvent<>(entity, customPredicate.getLimbSwing(), customPredicate.getLimbSwingAmount(), partial,
                customPredicate.isMoving(), customPredicate.getExtraData())
            : new AnimationEvent<>(entity, 0, 0, partial, false, Collections.emptyList());
        double tick = tick(entity, partial);
        GeoModel model = GeckoLibCache.getInstance().getGeoModels().get(getModelLocation(entity));
        if (model != null) reset(model.topLevelBones);
        for (AnimationController controller : entity.getFactory().getOrCreateAnimationData(uniqueID).getAnimationControllers().values()) {
            controller.process(tick, event, name -> getAnimation((String) name, entity));
            Animation clip = controller.getCurrentAnimation();
            if (model != null && clip != null && controller.getAnimationState() != AnimationState.Stopped) {
                pose(model, clip, controller.getAnimationTime());
            }
        }
    }

    /** Render clock in ticks: an entity's age, a tile entity's world time, else wall time. */
    private static double tick(Object animatable, float partial) {
        if (animatable instanceof Entity e) return e.field_70173_aa + partial;
        if (animatable instanceof TileEntity te) {
            World world = te.func_145831_w();
            if (world != null) return world.func_82737_E() + partial;
        }
        return System.nanoTime() / 5e7;
    }

    private static void reset(List<GeoBone> bones) {
        for (GeoBone bone : bones) {
            bone.resetPose();
            reset(bone.childBones);
        }
    }

    private static void pose(GeoModel model, Animation clip, double time) {
        for (BoneAnimation anim : clip.boneAnimations) {
            GeoBone bone = model.getBone(anim.boneName).orElse(null);
            if (bone == null) continue;
            double v;
            if (!Double.isNaN(v = valueAt(anim.rotationKeyFrames.xKeyFrames, time))) bone.rotationX = bone.initialRotationX + (float) v;
            if (!Double.isNaN(v = valueAt(anim.rotationKeyFrames.yKeyFrames, time))) bone.rotationY = bone.initialRotationY + (float) v;
            if (!Double.isNaN(v = valueAt(anim.rotationKeyFrames.zKeyFrames, time))) bone.rotationZ = bone.initialRotationZ + (float) v;
            if (!Double.isNaN(v = valueAt(anim.positionKeyFrames.xKeyFrames, time))) bone.positionX = (float) v;
            if (!Double.isNaN(v = valueAt(anim.positionKeyFrames.yKeyFrames, time))) bone.positionY = (float) v;
            if (!Double.isNaN(v = valueAt(anim.positionKeyFrames.zKeyFrames, time))) bone.positionZ = (float) v;
            if (!Double.isNaN(v = valueAt(anim.scaleKeyFrames.xKeyFrames, time))) bone.scaleX = (float) v;
            if (!Double.isNaN(v = valueAt(anim.scaleKeyFrames.yKeyFrames, time))) bone.scaleY = (float) v;
            if (!Double.isNaN(v = valueAt(anim.scaleKeyFrames.zKeyFrames, time))) bone.scaleZ = (float) v;
        }
    }

    /** The axis value at time (ticks); NaN when there are no keyframes or the value is not a constant. */
    private static double valueAt(List<KeyFrame<IValue>> frames, double time) {
        if (frames == null || frames.isEmpty()) return Double.NaN;
        double start = 0;
        KeyFrame<IValue> frame = frames.get(frames.size() - 1);
        double into = frame.getLength();
        for (KeyFrame<IValue> f : frames) {
            if (time < start + f.getLength()) {
                frame = f;
                into = time - start;
                break;
            }
            start += f.getLength();
        }
        if (!(frame.getStartValue() instanceof ConstantValue)
            || !(frame.getEndValue() instanceof ConstantValue)) return Double.NaN;
        double a = frame.getStartValue().get(), b = frame.getEndValue().get();
        return frame.getLength() <= 0 ? b : a + (b - a) * Math.max(0, Math.min(1, into / frame.getLength()));
    }
}
