/*
 * Appends a mob's configured title to WAILA's tooltip body. register hooks this singleton in as a
 * body provider for SystemMob entities, and WAILA then calls getWailaBody for each such entity
 * looked at. The other interface hooks hand the tip list or tag back unchanged and add nothing.
 */
package gg.selleria.mobsystem.client.waila

import gg.selleria.mobsystem.entity.EntityCustomMob
import gg.selleria.mobsystem.entity.SystemMob
import mcp.mobius.waila.api.IWailaConfigHandler
import mcp.mobius.waila.api.IWailaEntityAccessor
import mcp.mobius.waila.api.IWailaEntityProvider
import mcp.mobius.waila.api.IWailaRegistrar
import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.world.World

/**
 * Renders [MobDefinition.title] (with '&' turned into §-color codes) as an
 * extra WAILA tooltip body line for any [SystemMob].
 *
 * WAILA's API is old-school Java interface style, so we implement it on a
 * Kotlin `object` (singleton) that [WailaCompat.register] registers.
 */
object MobTitleProvider : IWailaEntityProvider {

    fun register(registrar: IWailaRegistrar) {
        registrar.registerBodyProvider(this, SystemMob::class.java)
    }

    override fun getWailaBody(
        entity: Entity,
        currenttip: MutableList<String>,
        accessor: IWailaEntityAccessor,
        config: IWailaConfigHandler,
    ): MutableList<String> {
        // Because of the safe cast, a SystemMob that is not an EntityCustomMob, or one with a null
        // definition or title, adds no line.
        val title = (entity as? EntityCustomMob)?.definition?.title
        if (!title.isNullOrBlank()) {
            // Every '&' becomes the § formatting prefix, so a title like "&cBoss" shows as red
            // text; a literal ampersand is converted too.
            currenttip.add(title.replace('&', '\u00A7'))
        }
        return currenttip
    }

    override fun getWailaHead(
        entity: Entity,
        currenttip: MutableList<String>,
        accessor: IWailaEntityAccessor,
        config: IWailaConfigHandler,
    ): MutableList<String> = currenttip

    override fun getWailaTail(
        entity: Entity,
        currenttip: MutableList<String>,
        accessor: IWailaEntityAccessor,
        config: IWailaConfigHandler,
    ): MutableList<String> = currenttip

    override fun getWailaOverride(
        accessor: IWailaEntityAccessor,
        config: IWailaConfigHandler,
    ): Entity? = null

    override fun getNBTData(
        player: EntityPlayerMP,
        entity: Entity,
        tag: NBTTagCompound,
        world: World,
    ): NBTTagCompound = tag
}
