package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIAvoidEntity
import net.minecraft.entity.ai.EntityAIBase
import net.minecraft.entity.player.EntityPlayer

/**
 * `AvoidPlayer` adapter backed by vanilla [EntityAIAvoidEntity]. Makes the mob flee from
 * any nearby player whose distance falls below the avoid radius.
 *
 * | param | effect | default |
 * |-------|--------|---------|
 * | `distance` | trigger radius (blocks) | 8.0 |
 * | `farspeed` | walking speed when the player is far | 1.0 |
 * | `nearspeed` | walking speed when the player is close | 1.4 |
 */
object AvoidPlayerGoalFactory : AiGoalFactory {
    override fun create(entity: EntityLiving, params: Map<String, String>): EntityAIBase? {
        // Only an EntityCreature can flee; other entities yield null and the goal is skipped.
        val creature = entity as? EntityCreature ?: return null
        // Keys are case-sensitive, so "farSpeed" in a definition is ignored and falls back to 1.0.
        // Unparseable numbers fall back the same way.
        val distance = params["distance"]?.toFloatOrNull() ?: 8f
        val farSpeed = params["farspeed"]?.toDoubleOrNull() ?: 1.0
        val nearSpeed = params["nearspeed"]?.toDoubleOrNull() ?: 1.4
        // No extra filter is passed, so any player within range triggers the flee.
        return EntityAIAvoidEntity(
            creature,
            EntityPlayer::class.java,
            distance,
            farSpeed,
            nearSpeed,
        )
    }
}
