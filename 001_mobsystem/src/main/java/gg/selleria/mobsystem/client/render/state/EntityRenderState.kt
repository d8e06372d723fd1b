package gg.selleria.mobsystem.client.render.state

import gg.selleria.mobsystem.shared.SyncYawTarget

/**
 * The per-entity client render record, mutated in place.
 */
class EntityRenderState {
    /** The active model id, or null when none is set. */
    var activeModelId: String? = null

    /** True once the render state of this entity has been initialised. */
    var renderInitDone = false

    /** Camera view culling (off by default). */
    var viewCulling = false

    /** Backface culling (off by default). */
    var backfaceCulling = false

    /** Block occlusion culling (off by default). */
    var blockCulling = false

    /** Model scale factor. */
    var scale = 1.0

    /** Whether the model is currently locked. */
    var modelLocked = false

    /** The body and head yaw held while the model is locked, or null when none is captured. */
    var lockedBodyYaw: Float? = null
    /**
     * Kept separate from lockedBodyYaw: each stays null until captured, so one can be set while
     * the other is still null, and a reader has to check both.
     */
    var lockedHeadYaw: Float? = null

    /** All queued animations for this entity, keyed by priority. */
    val animationByPriority: MutableMap<Int, QueuedAnimation> = LinkedHashMap()

    /** The default animations keyed by name. */
    val defaultAnimations: MutableMap<String, DefaultAnimation> = LinkedHashMap()

    /** Per-bone render overrides keyed by bone id. */
    val boneTints: MutableMap<String, BoneTint> = LinkedHashMap()
    /**
     * Light overrides per bone id, kept apart from boneTints so a bone can have either one without
     * the other. LinkedHashMap iterates in insertion order, and writing an existing bone id again
     * replaces its value without moving its position.
     */
    val boneBrightness: MutableMap<String, BoneBrightness> = LinkedHashMap()

    /** Hidden bones (bone id → flag). */
    val hiddenBones: MutableMap<String, Boolean> = LinkedHashMap()

    /** Which yaw is synced; BODY by default. */
    var yawSyncTarget: SyncYawTarget = SyncYawTarget.BODY

    /** Body-yaw clamp parameters. */
    var bodyClamp: BodyClamp = BodyClamp()

    /** The last seen pick key, or null when none. */
    var lastPickKey: String? = null

    /** The last processed animation trigger, or null when never seen. */
    var lastAnimTrigger: Long? = null

    // ── Death-animation chain state ──────────────────

    /** The tick at which the entity was marked dead, or null. */
    var deadSinceTick: Long? = null

    /** The currently running death chain step animation, or null. */
    var lastDeathChainAnim: QueuedAnimation? = null

}
