// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.AnimationState): no registry serves GeckoLib.
package software.bernie.geckolib3.core;

public enum AnimationState { Running, Transitioning, Stopped }
