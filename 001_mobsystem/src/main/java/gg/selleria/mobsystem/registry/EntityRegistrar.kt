/*
 * Registers each mob entity class from the supplied list with Forge, then three fixed entities: a
 * projectile and two shrine entities. It then fills MobRegistry with the same list. Each mob is
 * first checked for a known vanilla base type, so one bad definition stops startup with an
 * IllegalStateException before any later mob is registered.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.entity.EntityCustomProjectile
import gg.selleria.mobsystem.entity.MobRegistration
import gg.selleria.mobsystem.entity.VanillaBaseType
import gg.selleria.mobsystem.entity.shrine.EntityShrineOrb
import gg.selleria.mobsystem.entity.shrine.EntityShrineSphere
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.common.registry.EntityRegistry

object EntityRegistrar {
    /**
     * Tracking range, update interval and velocity flag are shared by every mob registration; the
     * fixed entities pass their own values.
     */
    private const val TRACKING_RANGE = 64
    private const val UPDATE_FREQUENCY = 3
    private const val SENDS_VELOCITY_UPDATES = true
    private const val PROJECTILE_TRACKING_RANGE = 96

    fun registerAll(allMobs: List<MobRegistration>) {
        for (reg in allMobs) {
            check(reg.definition.baseType != VanillaBaseType.UNKNOWN) {
                "Mob '${reg.definition.id}' has unknown VanillaBaseType — codegen fallback hit. " +
                    "Add the missing entry to VanillaBaseType and MobDefinitionCodegen."
            }
            // The registry path and entity name both come from the definition id, so ids must be
            // unique across the list.
            EntityRegistry.registerModEntity(
                ResourceLocation("borealis_expedition", reg.definition.id),
                reg.entityClass,
                reg.definition.id, reg.entityId,
                MobSystemMod.INSTANCE, TRACKING_RANGE, UPDATE_FREQUENCY, SENDS_VELOCITY_UPDATES,
            )
        }
        // The index is built only after every mob check passes; if a check throws above,
        // MobRegistry keeps its previous map, which starts out empty.
        MobRegistry.initialize(allMobs)

        // Custom projectile entity
        EntityRegistry.registerModEntity(
            ResourceLocation("borealis_expedition", "custom_projectile"),
            EntityCustomProjectile::class.java,
            "custom_projectile", 6, MobSystemMod.INSTANCE, PROJECTILE_TRACKING_RANGE, 1, SENDS_VELOCITY_UPDATES,
        )

        // Shrine sphere entity
        EntityRegistry.registerModEntity(
            ResourceLocation("borealis_expedition", "shrine_sphere"),
            EntityShrineSphere::class.java,
            "shrine_sphere", 45, MobSystemMod.INSTANCE, 80, 3, false,
        )

        // Shrine orb entity
        EntityRegistry.registerModEntity(
            ResourceLocation("borealis_expedition", "shrine_orb"),
            EntityShrineOrb::class.java,
            "shrine_orb", 44, MobSystemMod.INSTANCE, 64, 2, true,
        )

        MobSystemMod.LOG.info("[mobsystem] registered ${allMobs.size} mob types + projectile")
    }
}
