// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.controller.AnimationController): no registry serves GeckoLib.
package software.bernie.geckolib3.core.controller;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Function;
import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.builder.RawAnimation;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

/**
 * Plays the clips its predicate asks for. State machine: a new (or reloaded) builder starts its first clip,
 * Transitioning for transitionLengthTicks, then Running; at the end of a clip the next queued clip starts,
 * LOOP wraps, HOLD_ON_LAST_FRAME holds, PLAY_ONCE stops (Stopped, the clip stays current). Setting an equal
 * builder again changes nothing unless markNeedsReload() was called. A STOP from the predicate stops it; the
 * next CONTINUE restarts the builder.
 */
public class AnimationController<T extends IAnimatable> {
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    private final String name;
    public double transitionLengthTicks;
    private final IAnimationPredicate<T> predicate;
    private double animationSpeed = 1;
    private AnimationState animationState = AnimationState.Stopped;
    private AnimationBuilder currentBuilder;
    private final Deque<RawAnimation> queue = new ArrayDeque<>();
    private Animation currentAnimation;
    private ILoopType currentLoop;
    private boolean needsReload, startNext, stoppedByPredicate;
    private double startTick, animationTime;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.name = name;
        this.transitionLengthTicks = transitionLengthTicks;
        this.predicate = predicate;
    }

    public String getName() {
        return name;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    public Animation getCurrentAnimation() {
        return currentAnimation;
    }

    /** Ticks into the current clip (after speed), as last processed. */
    public double getAnimationTime() {
        return animationTime;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    public void setAnimationSpeed(double animationSpeed) {
        this.animationSpeed = animationSpeed;
    }

    public void markNeedsReload() {
        needsReload = true;
    }

    public void setAnimation(AnimationBuilder builder) {
        if (builder == null || builder.getRawAnimationList().isEmpty()) return;
        if (needsReload || !builder.equals(currentBuilder)) {
            currentBuilder = builder;
            needsReload = false;
            restartBuilder();
        }
    }

    private void restartBuilder() {
        queue.clear();
        queue.addAll(currentBuilder.getRawAnimationList());
        startNext = true;
    }

    /** Runs the predicate and advances the clip to tick; lookup finds a clip by name (null when absent). */
    public void process(double tick, AnimationEvent<T> event, Function<String, Animation> lookup) {
        event.setController(this);
        if (predicate.test(event) == PlayState.STOP) {
            animationState = AnimationState.Stopped;
            stoppedByPredicate = true;
            return;
        }
        if (stoppedByPredicate) {
            stoppedByPredicate = false;
            if (currentBuilder != null) restartBuilder();
        }
        if (startNext && !startClip(tick, lookup)) return;
        if (currentAnimation == null || animationState == AnimationState.Stopped) {
            animationState = AnimationState.Stopped;
            return;
        }
        double elapsed = tick - startTick;
        if (animationState == AnimationState.Transitioning) {
            if (elapsed < transitionLengthTicks) {
                animationTime = 0;
                return;
            }
            startTick += transitionLengthTicks;
            elapsed -= transitionLengthTicks;
            animationState = AnimationState.Running;
        }
        animationTime = Math.max(0, elapsed * animationSpeed);
        double length = currentAnimation.animationLength;
        if (animationTime < length) return;
        if (!queue.isEmpty()) {
            startClip(tick, lookup);
        } else if (currentLoop == ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME) {
            animationTime = length;
        } else if (currentLoop != null && currentLoop.isRepeatingAfterEnd()) {
            animationTime = length > 0 ? animationTime % length : 0;
        } else {
            animationTime = length;
            animationState = AnimationState.Stopped;
        }
    }

    private boolean startClip(double tick, Function<String, Animation> lookup) {
        startNext = false;
        RawAnimation raw = queue.poll();
        Animation next = raw == null ? null : lookup.apply(raw.animationName);
        if (next == null) {
            currentAnimation = null;
            animationState = AnimationState.Stopped;
            return false;
        }
        currentAnimation = next;
        currentLoop = raw.loopType != null ? raw.loopType : next.loop;
        startTick = tick;
        animationTime = 0;
        animationState = transitionLengthTicks > 0 ? AnimationState.Transitioning : AnimationState.Running;
        return true;
    }
}
