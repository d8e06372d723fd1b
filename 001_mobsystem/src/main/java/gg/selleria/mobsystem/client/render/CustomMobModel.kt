package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.client.render.state.BoneBrightness
import gg.selleria.mobsystem.client.render.state.BoneTint
import gg.selleria.mobsystem.client.render.state.EntityRenderState
import gg.selleria.mobsystem.client.render.state.QueuedAnimation
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.entity.EntityCustomMob
import gg.selleria.mobsystem.shared.AnimLoop
import gg.selleria.mobsystem.shared.ClipAliases

import java.util.IdentityHashMap

import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.ResourceLocation

import software.bernie.geckolib3.core.AnimationState
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.PlayState
import software.bernie.geckolib3.core.builder.Animation
import software.bernie.geckolib3.core.builder.AnimationBuilder
import software.bernie.geckolib3.core.builder.ILoopType
import software.bernie.geckolib3.core.controller.AnimationController
import software.bernie.geckolib3.core.event.predicate.AnimationEvent
import software.bernie.geckolib3.geo.render.built.GeoBone
import software.bernie.geckolib3.model.AnimatedGeoModel
import software.bernie.geckolib3.resource.GeckoLibCache

/**
 * The type bounds let the model read the entity's render state, definition and animation factory.
 */
class CustomMobModel<T> : AnimatedGeoModel<T>() where T : EntityLivingBase, T : IAnimatable, T : EntityCustomMob {

    /** Geometry/texture slot used when the model has more than one slot. */
    var renderSlot: Int = 0

    /** Memoized texture locations, keyed by model id (plus slot for multi-slot models). */
    private val textureCache = mutableMapOf<String, ResourceLocation>()
    private val clipCache = mutableMapOf<String, Boolean>()

    override fun getModelLocation(entity: T): ResourceLocation {
        val modelId = activeModelId(entity)
        // Multi-slot models add the slot to the file name, e.g. slot 2 of "m" loads
        // "geo/m_2.geo.json"; single-slot models ignore renderSlot.
        return if (slotCount(modelId) > 1) {
            ResourceLocation("borealis_expedition", "geo/${modelId}_$renderSlot.geo.json")
        } else {
            ResourceLocation("borealis_expedition", "geo/${modelId}.geo.json")
        }
    }

    override fun getAnimationFileLocation(entity: T): ResourceLocation =
        ResourceLocation("borealis_expedition", "animations/${activeModelId(entity)}.animation.json")

    override fun getTextureLocation(entity: T): ResourceLocation {
        val modelId = activeModelId(entity)
        return if (slotCount(modelId) > 1) {
            // The key includes the slot so that "m#0" and "m#1" cache different textures for the
            // same model.
            textureCache.getOrPut("$modelId#$renderSlot") {
                ResourceLocation("borealis_expedition", "textures/entity/${modelId}_$renderSlot.png")
            }
        } else {
            textureCache.getOrPut(modelId) {
                ResourceLocation("borealis_expedition", "textures/entity/${modelId}.png")
            }
        }
    }

    /** Number of geometry/texture slots for [modelId]; 1 for single-slot models. */
    fun slotCount(modelId: String): Int = ModelTextureSlots.count(modelId)

    /**
     * A blank id falls through, in order: snapshot id, then the entity's id, then the definition
     * id.
     */
    private fun activeModelId(entity: T): String =
        RenderStateStore.snapshot(entity)?.activeModelId?.takeIf { it.isNotBlank() }
            ?: entity.activeModelId.takeIf { it.isNotBlank() }
            ?: entity.definition.id

    /**
     * True when the active model has a death clip to animate, resolved the same way
     * [pickAnimation] resolves it (declared "death" track first, then the death aliases).
     */
    fun hasDeathAnimation(entity: T): Boolean = deathClipName(entity) != null

    /**
     * The resolved death-clip name for [entity], or null when the model has none.
     * Shared by [pickAnimation] and callers that need the exact clip.
     */
    fun deathClipName(entity: T): String? {
        // A declared death track of "none" or blank is skipped, but the death aliases are still
        // tried.
        val declared = RenderStateStore.snapshot(entity)
            ?.defaultAnimations?.get("death")?.state
            ?.takeIf { it.isNotBlank() && !it.equals("none", true) }
        if (declared != null && hasClip(entity, declared)) return declared
        return ClipAliases.DEATH.firstOrNull { hasClip(entity, it) }
    }

    /** Whether the model's animation file contains [clip]. Cached per model+clip. */
    private fun hasClip(entity: T, clip: String): Boolean {
        // The key includes the model id, so a model switch never reuses another model's answer. A
        // lookup that throws is cached as missing.
        val key = "${activeModelId(entity)}#$clip"
        return clipCache.getOrPut(key) {
            try {
                GeckoLibCache.getInstance().animations[getAnimationFileLocation(entity)]
                    ?.getAnimation(clip) != null
            } catch (e: Exception) { false }
        }
    }

    override fun setLivingAnimations(entity: T, uniqueID: Int, customPredicate: AnimationEvent<*>?) {
        val factory = entity.factory
        val animationData = factory.getOrCreateAnimationData(uniqueID)
        // The controller is added only once per animation data, so every later call reuses "main".
        if (animationData.animationControllers.isEmpty()) {
            val newController = AnimationController(entity, MAIN_CONTROLLER, 0f, ::pickAnimation)
            animationData.addAnimationController(newController)
        }
        // The bone sync runs after super so it reads the animation picked this frame.
        super.setLivingAnimations(entity, uniqueID, customPredicate)
        syncBoneVisualState(entity, animationData.animationControllers[MAIN_CONTROLLER])
    }

    private fun syncBoneVisualState(entity: T, controller: AnimationController<*>?) {
        // Nothing is synced until the model for the current slot has loaded.
        val model = getModel(getModelLocation(entity)) ?: return
        val state = RenderStateStore.snapshot(entity)
        val tintAll = state?.boneTints?.get("*")
        val brightAll = state?.boneBrightness?.get("*")
        val hideAll = state?.hiddenBones?.containsKey("*") == true
        val restHidden = GeckoCacheLoader.restHiddenBones(activeModelId(entity))
        // Scale-keyframed bones own their own size (grow-ins) — don't cull them off their seed scale.
        val animScaled = if (restHidden.isEmpty()) emptySet()
        else scaleAnimatedBones(controller?.takeIf { it.animationState != AnimationState.Stopped }?.currentAnimation)
        model.topLevelBones.forEach { applyVisualState(it, state, tintAll, brightAll, hideAll, false, restHidden, animScaled) }
    }

    /** Bone names that carry scale keyframes in [anim] — the set exempt from rest-hidden culling. Cached per animation. */
    private val scaleAnimatedBoneCache = IdentityHashMap<Animation, Set<String>>()
    private fun scaleAnimatedBones(anim: Animation?): Set<String> {
        if (anim == null) return emptySet()
        // Keyed by instance identity, so each loaded Animation object is scanned once.
        return scaleAnimatedBoneCache.getOrPut(anim) {
            anim.boneAnimations.orEmpty()
                .filter { it.scaleKeyFrames?.xKeyFrames?.isNotEmpty() == true }
                .mapTo(HashSet()) { it.boneName }
        }
    }

    private fun applyVisualState(
        bone: GeoBone,
        state: EntityRenderState?,
        tintAll: BoneTint?,
        brightAll: BoneBrightness?,
        hideAll: Boolean,
        parentHidden: Boolean,
        restHidden: Set<String>,
        animScaled: Set<String>,
    ) {
        // With no entry, defaults are written back so values from an earlier render don't stay on
        // the bone.
        val tint = lookupPart(state?.boneTints, bone.name) ?: tintAll
        if (tint != null) {
            bone.colorRgb = tint.colorRgb
            bone.emissive = tint.emissive
            bone.damageTint = tint.damageTint
        } else {
            bone.colorRgb = 0xFFFFFF
            bone.emissive = false
            bone.damageTint = false
        }
        val brightness = lookupPart(state?.boneBrightness, bone.name) ?: brightAll
        if (brightness != null) {
            bone.blockLight = brightness.blockLight
            bone.skyLight = brightness.skyLight
        } else {
            bone.blockLight = -1
            bone.skyLight = -1
        }
        // A rest-hidden bone shows while the current animation scales it.
        val restHiddenNow = bone.name in restHidden && bone.name !in animScaled
        // Present in the map hides the bone; a true value hides its children too.
        val childrenToo = lookupPart(state?.hiddenBones, bone.name)
        val ownHidden = parentHidden ||
            hideAll ||
            childrenToo != null ||
            restHiddenNow
        // An entry of false hides only this bone. E.g. {"arm": false} hides "arm" but not "hand"
        // below it, while {"arm": true} hides both.
        val hideSubtree = parentHidden || hideAll || childrenToo == true || restHiddenNow
        bone.setHidden(ownHidden, hideSubtree)
        // hideSubtree is passed down as parentHidden, so one hidden ancestor hides every
        // descendant.
        bone.childBones.forEach { applyVisualState(it, state, tintAll, brightAll, hideAll, hideSubtree, restHidden, animScaled) }
    }

    /** Exact bone name first, then its tag-stripped form (ModelEngine `h_`/`hi_` prefixes). */
    private fun <V> lookupPart(byBoneName: Map<String, V>?, boneName: String): V? {
        if (byBoneName == null) return null
        // An exact name wins over its stripped form.
        byBoneName[boneName]?.let { return it }
        val stripped = tagStripped(boneName) ?: return null
        return byBoneName[stripped]
    }

    private fun tagStripped(boneName: String): String? {
        // Only one prefix is stripped: "h_arm" looks up "arm".
        val prefix = MODEL_ENGINE_TAG_PREFIXES.firstOrNull { boneName.startsWith(it) } ?: return null
        return boneName.substring(prefix.length)
    }

    private data class Pick(
        val source: String,
        val animation: String,
        val loop: ILoopType.EDefaultLoopTypes,
        val speed: Double = 1.0,
        val triggerId: Long? = null,
    ) {
        companion object {
            val NONE = Pick("none", "", ILoopType.EDefaultLoopTypes.PLAY_ONCE)
        }
    }

    private fun pickAnimation(event: AnimationEvent<T>): PlayState {
        val entity = event.animatable
        // With no snapshot the controller stops.
        val state = RenderStateStore.snapshot(entity) ?: return PlayState.STOP

        // Sweep a finished ONCE entry so it stops winning the priority race.
        val top = state.animationByPriority.values.maxByOrNull { it.priority }
        // The sweep runs only while alive, once the controller has stopped on that same clip.
        if (top != null && top.loop == AnimLoop.ONCE && entity.func_70089_S()
            && event.controller.animationState == AnimationState.Stopped
            && event.controller.currentAnimation?.animationName == top.state
        ) {
            // The map is keyed by priority, so this drops the single entry at that level.
            state.animationByPriority.remove(top.priority)
        }

        // Death bookkeeping: alive → clear; dead → stamp the tick it started.
        if (entity.func_70089_S()) {
            state.deadSinceTick = null
            state.lastDeathChainAnim = null
        } else if (state.deadSinceTick == null) {
            // The stamp is taken once per death; later dead ticks keep the first value.
            state.deadSinceTick = entity.field_70170_p.func_82737_E()
        }

        val priorityAnim = state.animationByPriority.values.maxByOrNull { it.priority }
        val deathClip = if (entity.func_70089_S()) null else deathClipName(entity)
        // A priority entry set while alive (an idle loop issued a beat before death landed) must
        // not hijack this death roll — drop it; only an entry arriving after death counts.
        val freshTop = priorityAnim?.takeUnless { top -> deathClip != null
            && !top.state.equals(deathClip, true)
            && !top.state.equals(DEATH_TRACK, true)
            && top.arrivedAtTick < (state.deadSinceTick ?: Long.MAX_VALUE)
        }

        val pick = when {
            // Priority entry (stale pre-death entries were dropped above).
            freshTop != null && freshTop.state.isNotEmpty() && !freshTop.state.equals("none", true) -> {
                if (entity.func_70089_S()) {
                    // An alive entry plays its declared loop.
                    priorityPick(freshTop, loopType(freshTop.loop))     // alive: the declared loop
                } else {
                    state.lastDeathChainAnim = freshTop                 // dead: remember it and hold its last frame
                    // A dead entry is held on its last frame.
                    priorityPick(freshTop, ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME)
                }
            }
            // A dead mob's remembered priority entry survives its removal from the store.
            deathClip != null -> state.lastDeathChainAnim
                ?.let { priorityPick(it, ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME) }
                ?: Pick("death", deathClip, ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME)
            // Authored default locomotion (idle/walk).
            else -> {
                val track = if (event.isMoving) "walk" else "idle"
                val declared = state.defaultAnimations[track]
                // A declared track of "none" or empty plays nothing and skips the alias fallback.
                // Only an undeclared track uses the aliases.
                val clip = if (declared != null) {
                    declared.state.takeIf { it.isNotEmpty() && !it.equals("none", true) }
                } else {
                    locomotionClipFallback(entity, track)
                }
                if (clip != null) {
                    // Walk plays at the entity's move-speed ratio; idle at normal speed.
                    val gaitSpeed = if (track == "walk") entity.moveSpeedRatio.toDouble() else 1.0
                    Pick("default:$track", clip, ILoopType.EDefaultLoopTypes.LOOP, gaitSpeed)
                } else Pick.NONE
            }
        }

        entity.func_145782_y()

        // E.g. a priority 5 once-clip gives "prio5|<clip>|PLAY_ONCE".
        val key = "${pick.source}|${pick.animation}|${pick.loop}"
        if (state.lastPickKey != key) {
            state.lastPickKey = key
        }

        // A trigger id not seen before forces the controller to reload, so a re-fired
        // same-anim clip restarts instead of holding its last frame.
        val newTrigger = pick.triggerId != null && pick.triggerId != state.lastAnimTrigger
        // Picks with no trigger id leave the last trigger unchanged.
        pick.triggerId?.let { state.lastAnimTrigger = it }

        // This is an identity check, so only Pick.NONE itself stops the controller.
        if (pick === Pick.NONE) return PlayState.STOP

        // The reload is marked before setAnimation so that the same clip restarts.
        if (newTrigger) event.controller.markNeedsReload()

        // pick.speed is 1 unless this is the scaled gait-walk or a priority entry's own speed.
        event.controller.animationSpeed = pick.speed

        event.controller.setAnimation(AnimationBuilder().addAnimation(pick.animation, pick.loop))
        return PlayState.CONTINUE
    }

    private fun priorityPick(
        anim: QueuedAnimation,
        loop: ILoopType.EDefaultLoopTypes,
    ) = Pick("prio${anim.priority}", anim.state, loop, anim.speed, anim.arrivedAtTick)

    /** First walk/idle alias from [ClipAliases] that the model actually has, or null. */
    private fun locomotionClipFallback(entity: T, track: String): String? =
        (if (track == "walk") ClipAliases.WALK else ClipAliases.IDLE).firstOrNull { hasClip(entity, it) }

    /**
     * HOLD_ON_LAST keeps the final pose instead of looping or ending.
     */
    private fun loopType(loop: AnimLoop): ILoopType.EDefaultLoopTypes = when (loop) {
        AnimLoop.ONCE -> ILoopType.EDefaultLoopTypes.PLAY_ONCE
        AnimLoop.LOOP -> ILoopType.EDefaultLoopTypes.LOOP
        AnimLoop.HOLD_ON_LAST -> ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME
    }

    companion object {
        private const val MAIN_CONTROLLER = "main"

        /** Default-animation track naming the death clip. */
        private const val DEATH_TRACK = "death"

        /** Bone-name tag prefixes used by ModelEngine (`hi_`/`h_`). */
        private val MODEL_ENGINE_TAG_PREFIXES = listOf("hi_", "h_")
    }
}
