/*
 * Draws a custom projectile through the GeckoLib projectile renderer, once for each texture slot
 * of its active model. The render entry point pushes a matrix and applies the interpolated yaw and
 * pitch itself. It then overwrites the entity's rotation fields while the parent renders, and
 * restores them in a finally block. The slot being drawn lives in the shared model provider's
 * renderSlot, which the unique ID and the missing-model log both read, so it is set before each
 * parent render and reset to 0 afterwards. A GeoModelException is caught per slot, which unwinds
 * the matrix stack and logs each model and slot pair once.
 */
package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.entity.EntityCustomProjectile
import net.minecraft.client.renderer.BufferBuilder
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.util.ResourceLocation
import software.bernie.geckolib3.geo.exception.GeoModelException
import software.bernie.geckolib3.geo.render.built.GeoCube
import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer
import java.util.concurrent.ConcurrentHashMap

class ProjectileRenderer(renderManager: RenderManager) :
    GeoProjectilesRenderer<EntityCustomProjectile>(renderManager, ProjectileGeoModel()) {

    private companion object {
        /**
         * Shared by every instance of this renderer and only ever added to, so a given
         * modelId#slot key warns once for the life of the process; the concurrent set tolerates
         * adds from more than one thread.
         */
        val loggedMissing: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    /**
     * Casts the provider given to the superclass constructor back to its concrete type, so
     * renderSlot and the lookups can be reached.
     */
    private fun getProvider(): ProjectileGeoModel = geoModelProvider as ProjectileGeoModel

    override fun func_76986_a(
        entity: EntityCustomProjectile,
        x: Double,
        y: Double,
        z: Double,
        entityYaw: Float,
        partialTicks: Float
    ) {
        // A blank model ID draws nothing, and returning here happens before any matrix is pushed
        // or any rotation field is touched.
        if (entity.activeModelId.isBlank()) return

        // Blends last tick's angle toward this tick's by partialTicks, e.g. prev 10, current 30
        // and partialTicks 0.25 give 10 + 20 × 0.25 = 15.
        val yawI = entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks
        val pitchI = entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks

        GlStateManager.func_179094_E()
        // Apply the interpolated orientation here, then pin the entity's rotation fields to fixed values
        // while the model renders so the orientation isn't applied a second time.
        GlStateManager.func_179137_b(x, y, z)
        // Yaw about Y, offset by 180, is applied before pitch about X, so the pitch tilts the
        // model in its already-turned frame.
        GlStateManager.func_179114_b(180.0f + yawI, 0f, 1f, 0f)
        GlStateManager.func_179114_b(pitchI, 1f, 0f, 0f)

        val prevYaw = entity.field_70126_B
        val curYaw = entity.field_70177_z
        val prevPitch = entity.field_70127_C
        val curPitch = entity.field_70125_A
        // The real angles saved above are written back in the finally block, even if a render
        // throws.
        entity.field_70126_B = 90f; entity.field_70177_z = 90f
        entity.field_70127_C = 0f; entity.field_70125_A = 0f

        try {
            val count = ModelTextureSlots.count(entity.activeModelId)
            // A count of 0 runs no render, but the finally block still resets the slot and the
            // angles.
            for (slot in 0 until count) {
                // Skip slots whose geometry isn't cached.
                getProvider().renderSlot = slot
                // renderSlot is assigned before both the geometry check and the render, so
                // getUniqueID and the missing-model warning see this slot.
                if (!GeckoCacheLoader.hasGeometry(getProvider().getModelLocation(entity))) continue
                // The offset is already translated above, so the parent renders at the origin.
                renderModelSafely(entity, 0.0, 0.0, 0.0, entityYaw, partialTicks)
            }
        } finally {
            // Resetting to 0 leaves the shared provider on its first slot for any caller outside
            // this loop.
            getProvider().renderSlot = 0
            entity.field_70126_B = prevYaw
            entity.field_70177_z = curYaw
            entity.field_70127_C = prevPitch
            entity.field_70125_A = curPitch
        }
        GlStateManager.func_179121_F()
    }

    // Renders one slot; if its model is missing, pops any matrices left pushed and logs once per model and slot.
    private fun renderModelSafely(
        entity: EntityCustomProjectile,
        x: Double,
        y: Double,
        z: Double,
        entityYaw: Float,
        partialTicks: Float
    ) {
        // Selects the modelview stack so that the depth read here and the pops in the catch act on
        // the same stack.
        org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_MODELVIEW)
        // The depth before the parent render is the level to unwind to if it throws partway, e.g.
        // depth 3 before and 5 at the throw pops twice.
        val mvDepth = org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_MODELVIEW_STACK_DEPTH)
        try {
            super.func_76986_a(entity, x, y, z, entityYaw, partialTicks)
        } catch (e: GeoModelException) {
            org.lwjgl.opengl.GL11.glMatrixMode(org.lwjgl.opengl.GL11.GL_MODELVIEW)
            var d = org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_MODELVIEW_STACK_DEPTH)
            while (d > mvDepth) {
                GlStateManager.func_179121_F()
                d--
            }
            // Combines model ID and slot, e.g. model 'arrow' at slot 1 gives 'arrow#1'.
            val missingId = "${entity.activeModelId}#${getProvider().renderSlot}"
            // add returns true only the first time a key is inserted, so repeats are silent.
            if (loggedMissing.add(missingId)) {
                MobSystemMod.LOG.warn(
                    "[render] missing bullet model '{}' (slot {}) \u2014 skipping render ({})",
                    entity.activeModelId, getProvider().renderSlot, e.message
                )
            }
        }
    }

    override fun renderCube(
        builder: BufferBuilder,
        cube: GeoCube,
        lightX: Int,
        lightY: Int,
        red: Float,
        green: Float,
        blue: Float,
        alpha: Float
    ) {
        // Hands each cube to GeoCubeEmitter, together with this renderer, the buffer, the light
        // coordinates and the colour.
        GeoCubeEmitter.renderCube(this, builder, cube, lightX, lightY, red, green, blue, alpha)
    }

    override fun getTextureLocation(entity: EntityCustomProjectile): ResourceLocation =
        getProvider().getTextureLocation(entity)

    // Vanilla texture lookup uses the model's texture.
    override fun func_110775_a(entity: EntityCustomProjectile): ResourceLocation = getTextureLocation(entity)

    // Distinct per slot, so each slot of one projectile gets its own ID.
    override fun getUniqueID(animatable: EntityCustomProjectile): Int =
        animatable.func_110124_au().hashCode() * 31 + getProvider().renderSlot
}
