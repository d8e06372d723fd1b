package gg.selleria.mobsystem.entity.shrine

import net.minecraft.entity.player.EntityPlayer

/**
 * Default [ShrineOrbHooks] until real ones are installed.
 * [collect] always declines.
 */
object NoopShrineOrbHooks : ShrineOrbHooks {
    /**
     * Returning false means no orb is ever collected until real hooks are installed.
     */
    override fun collect(orb: EntityShrineOrb, player: EntityPlayer): Boolean = false
}
