package gg.selleria.mobsystem.entity

import gg.selleria.mobsystem.ai.FlyChaseGoal
import gg.selleria.mobsystem.ai.FlyMoveHelper
import gg.selleria.mobsystem.ai.FlyRandomStrollGoal
import gg.selleria.mobsystem.ai.WanderHomeGoalFactory

import net.minecraft.block.state.IBlockState
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.ai.EntityAISwimming
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.pathfinding.PathNavigate
import net.minecraft.pathfinding.PathNavigateFlying
import net.minecraft.pathfinding.PathNodeType
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * Base for flying mobs: flying navigator and move helper, no gravity, no fall
 * damage, and a flying speed scaled from the live movement speed.
 */
open class SystemFlying(
    world: World,
    definition: MobDefinition,
) : SystemMob(world, definition) {

    companion object {
        const val FLYING_SPEED_BASE = 0.4
        const val JUMP_MOVEMENT_PER_FLYING_SPEED = 0.05
        const val FLY_TRAVEL_PER_ATTR = 0.21777777777777788
        private const val MIN_AUTHORED_SPEED = 1.0e-06
        const val DEFAULT_HOVER_HEIGHT = 1.0
    }
    
    init {
        // Water is blocked, lava is penalised, fire is free.
        field_70765_h = FlyMoveHelper(this)
        func_189654_d(true)
        applyFlyingSpeed()
        
        func_184644_a(PathNodeType.WATER, -1.0f)
        func_184644_a(PathNodeType.LAVA, 8.0f)
        func_184644_a(PathNodeType.DANGER_FIRE, 0.0f)
        func_184644_a(PathNodeType.DAMAGE_FIRE, 0.0f)
    }
    
    override fun func_110147_ax() {
        super.func_110147_ax()
        // Flyers need the flying-speed attribute registered.
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_193334_e)
    }
    
    override fun func_175447_b(worldIn: World): PathNavigate =
        PathNavigateFlying(this, worldIn).apply {
            func_192879_a(false)
            func_192877_c(true)
            func_192878_b(true)
        }
    
    override fun func_70037_a(compound: NBTTagCompound) {
        super.func_70037_a(compound)
        // Reapplied after reading saved state so no-gravity and the derived speed hold after load.
        func_189654_d(true) // no gravity after loading
        applyFlyingSpeed()
    }
    
    /**
     * Grounded: the walking reference travel; airborne: the authored flying
     * speed times [FLY_TRAVEL_PER_ATTR].
     */
    override fun referenceTravelPerTick(): Double =
        if (field_70122_E) {
            super.referenceTravelPerTick()
        } else {
            // For example, a flying speed of 0.4 gives about 0.087 blocks per tick.
            getAuthoredFlyingSpeed() * FLY_TRAVEL_PER_ATTR
        }
    
    override fun func_70636_d() {
        // Recomputed before the vanilla update so live speed changes apply this tick.
        applyFlyingSpeed()
        if (func_110143_aJ() <= 0.0f) {
            // Dead: drop all movement input and motion.
            field_191988_bg = 0.0f
            field_70702_br = 0.0f
            field_70701_bs = 0.0f
            field_70159_w = 0.0
            field_70181_x = 0.0
            field_70179_y = 0.0
        }
        super.func_70636_d()
    }
    
    /**
     * Definition-authored walking speed, 0.23 when unset.
     */
    private fun getAuthoredMovementSpeed(): Double =
        definition.movementSpeed ?: DEFAULT_MOVEMENT_SPEED
    
    private fun getAuthoredFlyingSpeed(): Double =
        definition.flyingSpeed ?: (FLYING_SPEED_BASE * getAuthoredMovementSpeed() / DEFAULT_MOVEMENT_SPEED)
    
    /**
     * Sets the flying-speed attribute to the authored flying speed scaled by
     * the ratio of live to authored movement speed, floored at 0.0.
     */
    private fun applyFlyingSpeed() {
        val live = func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e()
        val authoredMove = getAuthoredMovementSpeed()
        // An authored speed at or near zero falls back to 0.23 to avoid dividing by zero. For
        // example, live 0.345 over authored 0.23 gives scale 1.5, so the default flying speed 0.4
        // becomes 0.6.
        val scale = live / if (authoredMove > MIN_AUTHORED_SPEED) authoredMove else DEFAULT_MOVEMENT_SPEED
        val flying = func_110148_a(SharedMonsterAttributes.field_193334_e)
        val value = (getAuthoredFlyingSpeed() * scale).coerceAtLeast(0.0)
        // This runs every tick, so the base is written only when it differs.
        if (flying.func_111125_b() != value) {
            flying.func_111128_a(value)
        }
        // Uses the modified value, so attribute modifiers count. For example, 0.6 gives 0.03.
        field_70747_aH = (flying.func_111126_e() * JUMP_MOVEMENT_PER_FLYING_SPEED).toFloat()
    }
    
    /** Flyers take no fall damage. */
    override fun func_180430_e(distance: Float, damageMultiplier: Float) {
        // no fall damage
    }
    
    /**
     * No fall-state bookkeeping for flyers.
     */
    override fun func_184231_a(y: Double, onGroundIn: Boolean, state: IBlockState, pos: BlockPos) {
        // no fall distance accumulation
    }
    
    override fun seedDefaultMovementGoals() {
        field_70714_bg.func_75776_a(0, EntityAISwimming(this))
        field_70714_bg.func_75776_a(1, WanderHomeGoalFactory.seeded(this, definition))
        field_70714_bg.func_75776_a(2, FlyChaseGoal(this, 1.0, 1.0, true))
        // Lower numbers take precedence, so stroll yields to chasing and homing.
        field_70714_bg.func_75776_a(7, FlyRandomStrollGoal(this, 1.0))
    }
}
