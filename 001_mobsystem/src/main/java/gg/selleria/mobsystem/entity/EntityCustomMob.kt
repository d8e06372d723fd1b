package gg.selleria.mobsystem.entity

import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/** Contract implemented by the custom mob entity classes: the data skills read, and the state they
 *  toggle. */
interface EntityCustomMob {
    /** The definition driving this entity's AI vars and skills. */
    val definition: MobDefinition

    /** Pending skill delays scheduled on this mob (see [DelayedSkillTask]); ticked by [DelayedSkillTask.tickAll]. */
    val pendingDelays: MutableList<DelayedSkillTask>

    /** Per-caster cache of resolved values, keyed by variable name. */
    val casterVars: MutableMap<String, String>

    /** True after the mob's spawn handling has run once. */
    var hasSpawned: Boolean

    /** Per-skill cooldown timestamps, keyed by name. */
    val skillCooldowns: MutableMap<String, Long>

    /** The living entity this mob belongs to, or null when it has none. */
    var parent: EntityLivingBase?

    /** When true, this mob's custom drops are suppressed. */
    var suppressDrops: Boolean

    /** When true, damage modifiers are not applied for this mob. */
    var suppressDamageModifiers: Boolean

    /** True when this mob was summoned. */
    var summoned: Boolean

    /** The mob's home position; null until set. */
    var homePos: BlockPos?

    /** The descend landing height, or null when no descent is in progress. */
    var descendLandingY: Double?

    /** Damage is ignored until this point is reached. */
    var noDamageUntilTick: Long

    /** Blanket invulnerability toggle. */
    var invulnerable: Boolean

    /** HP floor as a fraction of max health. 0 = disabled. */
    var healthFloorPct: Double get() = 0.0; set(_) {}

    /** When non-null, overrides the body yaw reported by [modelYaw]. Null = live body yaw. */
    var lockedModelYaw: Float? get() = null; set(_) {}

    /** Multiplier on this mob's move speed; 1.0 = unchanged. */
    val moveSpeedRatio: Float get() = 1f

    /** The model id currently displayed on this mob's visual. */
    var activeModelId: String

    /** Per-mob bounding-box scale. Does nothing by default. */
    fun applyHitboxScale(scale: Double) {}

    /** Records the render packet stored under [key]. Does nothing by default. */
    fun rememberRenderState(key: String, packet: IMessage) {}

    /** Whether this mob takes part in collision. */
    var collidable: Boolean get() = true; set(_) {}
}
