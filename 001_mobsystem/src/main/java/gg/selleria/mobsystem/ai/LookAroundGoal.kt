package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIBase

/**
 * Idle head sweep: now and then the mob turns its head toward a random direction for one to two
 * seconds. Shares the look mutex bits, so a watch-closest or attack goal takes precedence.
 */
class LookAroundGoal(private val entity: EntityLiving) : EntityAIBase() {

    private var lookX = 0.0
    private var lookZ = 0.0
    private var idleTicks = 0

    init { func_75248_a(3) }

    // About one start every 50 ticks.
    override fun func_75250_a(): Boolean = entity.func_70681_au().nextFloat() < START_CHANCE

    override fun func_75253_b(): Boolean = idleTicks >= 0

    override fun func_75249_e() {
        val angle = Math.PI * 2 * entity.func_70681_au().nextDouble()
        lookX = Math.cos(angle)
        lookZ = Math.sin(angle)
        idleTicks = 20 + entity.func_70681_au().nextInt(20)
    }

    override fun func_75246_d() {
        idleTicks--
        entity.func_70671_ap().func_75650_a(
            entity.field_70165_t + lookX, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v + lookZ,
            YAW_SPEED, PITCH_SPEED,
        )
    }

    private companion object {
        const val START_CHANCE = 0.02f
        const val YAW_SPEED = 10f
        const val PITCH_SPEED = 40f
    }
}
