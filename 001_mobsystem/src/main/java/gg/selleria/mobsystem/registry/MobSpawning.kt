/*
 * Creates a living entity of a given class by reflection, positions it and adds it to the world,
 * while spawnById first resolves a registered mob id to its class. Each rejected case returns null
 * instead of throwing.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.entity.MobRegistration
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.EntityLivingBase
import net.minecraft.world.World

object MobSpawning {

    /** Test hook: when it returns true for a freshly built entity, the spawn is refused. */
    @JvmStatic
    var refuseForTest: ((Entity) -> Boolean)? = null

    fun spawn(
        world: World,
        entityClass: Class<out Entity>,
        x: Double, y: Double, z: Double,
        yaw: Float,
        persistent: Boolean = true,
    ): EntityLivingBase? {
        if (world.field_72995_K) return null
        val entity: Entity = try {
            // Requires a public constructor taking only a World; a missing constructor or one that
            // throws ends in the catch.
            val ctor = entityClass.getConstructor(World::class.java)
            ctor.newInstance(world)
        } catch (_: ReflectiveOperationException) {
            return null
        }
        if (entity !is EntityLivingBase) return null
        entity.func_70012_b(x, y, z, yaw, 0f)
        // The persistent flag only takes effect on EntityLiving subclasses and is ignored for
        // other living entities.
        if (persistent && entity is EntityLiving) {
            entity.func_110163_bv()
        }
        // Checked before the world add, so a refused entity never joins the world.
        if (refuseForTest?.invoke(entity) == true) return null
        if (!world.func_72838_d(entity)) return null
        return entity
    }

    fun spawnById(
        world: World, mobId: String,
        x: Double, y: Double, z: Double, yaw: Float,
        persistent: Boolean = true,
    ): EntityLivingBase? {
        val reg: MobRegistration = MobRegistry.find(mobId) ?: return null
        return spawn(world, reg.entityClass, x, y, z, yaw, persistent)
    }
}
