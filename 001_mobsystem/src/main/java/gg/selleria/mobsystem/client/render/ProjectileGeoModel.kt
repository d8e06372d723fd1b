/*
 * Supplies geometry, animation and texture locations for custom projectiles from their active
 * model id. It also attaches a spawn-animation controller when the model's animation file holds a
 * spawn clip. When a model has more than one texture slot, renderSlot picks the numbered geometry
 * and texture variant, while the animation file stays shared. Spawn clip lookups are cached per
 * model id.
 */
package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.entity.EntityCustomProjectile
import gg.selleria.mobsystem.shared.ClipAliases

import net.minecraft.util.ResourceLocation

import software.bernie.geckolib3.core.PlayState
import software.bernie.geckolib3.core.builder.AnimationBuilder
import software.bernie.geckolib3.core.controller.AnimationController
import software.bernie.geckolib3.core.event.predicate.AnimationEvent
import software.bernie.geckolib3.model.AnimatedGeoModel
import software.bernie.geckolib3.resource.GeckoLibCache

class ProjectileGeoModel : AnimatedGeoModel<EntityCustomProjectile>() {

    /**
     * Used only when the model has more than one slot; for example, id "orb" with 3 slots and slot
     * 2 resolves geo/orb_2.geo.json and textures/entity/orb_2.png.
     */
    var renderSlot: Int = 0

    override fun getModelLocation(entity: EntityCustomProjectile): ResourceLocation {
        val id = entity.activeModelId
        return if (ModelTextureSlots.count(id) > 1) {
            ResourceLocation("borealis_expedition", "geo/${id}_$renderSlot.geo.json")
        } else {
            ResourceLocation("borealis_expedition", "geo/$id.geo.json")
        }
    }

    override fun getAnimationFileLocation(entity: EntityCustomProjectile): ResourceLocation =
        ResourceLocation("borealis_expedition", "animations/${entity.activeModelId}.animation.json")

    override fun getTextureLocation(entity: EntityCustomProjectile): ResourceLocation {
        val id = entity.activeModelId
        return if (ModelTextureSlots.count(id) > 1) {
            ResourceLocation("borealis_expedition", "textures/entity/${id}_$renderSlot.png")
        } else {
            ResourceLocation("borealis_expedition", "textures/entity/$id.png")
        }
    }

    private companion object {
        /** Spawn controller name. */
        const val SPAWN_CONTROLLER = "spawn"
    }

    private val spawnClipCache = mutableMapOf<String, String>()

    override fun setLivingAnimations(entity: EntityCustomProjectile, uniqueID: Int, customPredicate: AnimationEvent<*>?) {
        val data = entity.getFactory().getOrCreateAnimationData(uniqueID)
        // Adds the controller only while the animation data has none, so it is attached once per
        // instance, and not at all when there is no spawn clip.
        if (data.animationControllers.isEmpty() && spawnClip(entity) != null) {
            // A transition length of 0 starts the clip with no blend.
            data.addAnimationController(AnimationController(entity, SPAWN_CONTROLLER, 0f, ::playSpawnClip))
        }
        super.setLivingAnimations(entity, uniqueID, customPredicate)
    }

    private fun playSpawnClip(event: AnimationEvent<EntityCustomProjectile>): PlayState {
        // Stops the controller when the model has no spawn clip, for instance after its active
        // model id changed.
        val clip = spawnClip(event.animatable) ?: return PlayState.STOP
        event.controller.setAnimation(AnimationBuilder().addAnimation(clip))
        return PlayState.CONTINUE
    }

    /** First spawn alias present in the model's animation file; an empty cache entry means none. */
    private fun spawnClip(entity: EntityCustomProjectile): String? {
        val id = entity.activeModelId
        // Blank ids return null without touching the cache.
        if (id.isBlank()) return null
        return spawnClipCache.getOrPut(id) {
            // Tries aliases in ClipAliases.SPAWN order, and a lookup that throws counts as absent;
            // the empty string stored when none match avoids repeating the search.
            ClipAliases.SPAWN.firstOrNull { name ->
                try {
                    GeckoLibCache.getInstance().animations[getAnimationFileLocation(entity)]
                        ?.getAnimation(name) != null
                } catch (e: Exception) {
                    false
                }
            } ?: ""
        }.ifEmpty { null }
    }
}
