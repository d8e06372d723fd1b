// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.manager.AnimationData): no registry serves GeckoLib.
package software.bernie.geckolib3.core.manager;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib3.core.controller.AnimationController;

/** The controllers of one animatable instance, by name, in the order added. */
public class AnimationData {
    private final Map<String, AnimationController<?>> animationControllers = new LinkedHashMap<>();

    public AnimationController<?> addAnimationController(AnimationController<?> controller) {
        animationControllers.put(controller.getName(), controller);
        return controller;
    }

    public Map<String, AnimationController<?>> getAnimationControllers() {
        return animationControllers;
    }
}
