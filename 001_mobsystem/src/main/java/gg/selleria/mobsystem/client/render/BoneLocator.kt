package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.client.render.state.BonePosition
import java.util.WeakHashMap
import net.minecraft.entity.Entity
import net.minecraft.util.math.Vec3d

/**
 * Side-table from an entity's named bones to the world point each was last rendered at.
 */
object BoneLocator {

    /**
     * Weak keys let entities with no other references drop out even without forget.
     */
    private val byEntity = WeakHashMap<Entity, MutableMap<String, BonePosition>>()

    /** Stamps the freshly computed bone world position. */
    fun record(entity: Entity, bone: String, world: Vec3d, freshnessTick: Long) {
        // A later record for the same bone overwrites the earlier one; the tick is stored as given
        // and never compared here.
        byEntity.getOrPut(entity) { linkedMapOf() }[bone] =
            BonePosition(world = world, freshnessTick = freshnessTick)
    }

    /** The most recently recorded world position for a named bone, if any. */
    fun find(entity: Entity, bone: String): BonePosition? = byEntity[entity]?.get(bone)

    /** Drops every cached position for an entity. */
    fun forget(entity: Entity) {
        byEntity.remove(entity)
    }
}
