package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.client.render.state.EntityRenderState
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.entity.EntityCustomMob
import java.util.concurrent.ConcurrentHashMap
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.BufferBuilder
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.math.MathHelper
import org.lwjgl.opengl.GL11
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.geo.exception.GeoModelException
import software.bernie.geckolib3.geo.render.built.GeoBone
import software.bernie.geckolib3.geo.render.built.GeoCube
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer

/**
 * Shared GeckoLib renderer for every [EntityCustomMob]. Renders each model slot
 * of a [CustomMobModel] and applies the entity's [RenderStateStore] overrides
 * (scale, yaw lock, head clamp).
 */
public abstract class CustomMobRendererBase<T>(
    renderManager: RenderManager,
    modelProvider: CustomMobModel<T>
) : GeoEntityRenderer<T>(renderManager, modelProvider)
        where T : EntityLivingBase, T : IAnimatable, T : EntityCustomMob {

    /**
     * Sets the shadow before the first doRender, which then resizes it from the entity width on
     * every frame.
     */
    init {
        this.field_76989_e = DEFAULT_SHADOW_SIZE
    }

    /**
     * Whether [doRender] draws in two passes: an opaque pass (alpha >= 0.5,
     * blending off, depth writes on), then a blended pass with depth writes
     * off. Off by default.
     */
    protected open val translucentDepthWriteOff: Boolean get() = false

    override fun onBoneRendered(animatable: T, bone: GeoBone) {
        // Record each rendered bone's world position in the BoneLocator cache.
        val tick = Minecraft.func_71410_x().field_71441_e?.func_82737_E() ?: 0L
        gg.selleria.mobsystem.client.render.BoneLocator.record(
            entity = animatable,
            bone = bone.name,
            world = net.minecraft.util.math.Vec3d(
                animatable.field_70165_t + bone.worldX,
                animatable.field_70163_u + bone.worldY,
                animatable.field_70161_v + bone.worldZ,
            ),
            freshnessTick = tick,
        )
    }

    /**
     * Emits a single GeoCube through [GeoCubeEmitter].
     */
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
        GeoCubeEmitter.renderCube(this, builder, cube, lightX, lightY, red, green, blue, alpha)
    }

    override fun applyRotations(entity: T, ageInTicks: Float, rotationYaw: Float, partialTicks: Float) {
        super.applyRotations(entity, ageInTicks, rotationYaw, partialTicks)
        // Apply the per-entity render scale on top of the base rotations.
        val state = RenderStateStore.snapshot(entity)
        // An exact 1.0 skips the scale call; any other value, including zero or negative, is
        // applied as-is.
        if (state != null && state.scale != 1.0) {
            val s = state.scale.toFloat()
            GlStateManager.func_179152_a(s, s, s)
        }
    }

    /**
     * GeckoLib keys animation state on this id. Mixing the entity UUID with
     * the renderer's [CustomMobModel.renderSlot] gives each model slot of one
     * entity its own animation state.
     */
    override fun getUniqueID(animatable: T): Int {
        val slot = (geoModelProvider as? CustomMobModel<*>)?.renderSlot ?: 0
        // Example: a UUID hash of 100 gives 3100 for slot 0 and 3102 for slot 2. Overflow wraps as
        // normal Int arithmetic.
        return animatable.func_110124_au().hashCode() * 31 + slot
    }

    override fun doRender(entity: T, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) {
        // Shadow radius follows the entity's width, never below the default.
        this.field_76989_e = (0.5f * entity.field_70130_N).coerceAtLeast(DEFAULT_SHADOW_SIZE)
        val state = RenderStateStore.snapshot(entity)
        // Nothing to draw without an active model id. A dead entity is still
        // drawn while animations are queued or its model has a death animation.
        val modelId = state?.activeModelId?.takeIf { it.isNotBlank() } ?: entity.activeModelId?.takeIf { it.isNotBlank() } ?: return
        // A dead entity with no state, or with no queued animations, is drawn only if its model
        // has a death animation.
        if (!entity.func_70089_S() && (state == null || state.animationByPriority.isEmpty())) {
            val provider = geoModelProvider as CustomMobModel<T>
            if (!provider.hasDeathAnimation(entity)) return
        }
        val provider = geoModelProvider as CustomMobModel<T>
        val slots = provider.slotCount(modelId)
        // Lock yaws for scripted movement, then clamp the head yaw to the body;
        // both are restored in `finally`.
        val savedLockYaws = applyModelLock(entity, state)
        // With no body clamp the limit is 0, which turns clamping off.
        val maxHeadYaw = state?.bodyClamp?.maxHeadYaw ?: 0f
        val savedHeadYaw = clampHeadYaw(entity, maxHeadYaw)
        try {
            if (translucentDepthWriteOff) {
                // Pass 1: opaque fragments only (alpha >= 0.5), blending off, depth writes on.
                // Pass 2: all visible fragments blended, depth writes off.
                GlStateManager.func_179084_k()
                // Opaque pass: only fragments with alpha of at least 0.5 are drawn and write
                // depth.
                GlStateManager.func_179092_a(GL11.GL_GEQUAL, 0.5F)
                GlStateManager.func_179132_a(true)
                renderSlots(entity, provider, slots, x, y, z, entityYaw, partialTicks)

                GlStateManager.func_179147_l()
                GlStateManager.func_187401_a(
                    GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
                )
                // Translucent pass: only fully transparent fragments are dropped. Depth is tested
                // but not written, so these fragments do not hide each other.
                GlStateManager.func_179092_a(GL11.GL_GREATER, 0F)
                GlStateManager.func_179132_a(false)
                renderSlots(entity, provider, slots, x, y, z, entityYaw, partialTicks)
                GlStateManager.func_179132_a(true)

                // Leaves blend off and the alpha test at GREATER 0.1, the same end state as the
                // single-pass branch.
                GlStateManager.func_179084_k()
                GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F)
            } else {
                GlStateManager.func_179147_l()
                GlStateManager.func_187401_a(
                    GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
                )
                GlStateManager.func_179092_a(GL11.GL_GREATER, 0F)
                try {
                    renderSlots(entity, provider, slots, x, y, z, entityYaw, partialTicks)
                } finally {
                    // Restore blend and alpha-test state.
                    GlStateManager.func_179084_k()
                    GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F)
                }
            }
        } finally {
            // Reset the model slot and restore the yaws changed for this frame.
            provider.renderSlot = 0
            if (savedHeadYaw != null) {
                entity.field_70758_at = savedHeadYaw.first
                entity.field_70759_as = savedHeadYaw.second
            }
            // Runs after the head-yaw restore. These are the yaws from before the lock, so they
            // win over the clamp's saved values, which were already locked.
            if (savedLockYaws != null) {
                entity.field_70760_ar = savedLockYaws[0]
                entity.field_70761_aq = savedLockYaws[1]
                entity.field_70758_at = savedLockYaws[2]
                entity.field_70759_as = savedLockYaws[3]
            }
        }
        // Name label, drawn after the model's GL state is restored.
        if (entity.definition.alwaysShowName) renderTitleLabel(entity, x, y, z)
    }

    /** Renders each model slot whose geometry is loaded; used by both passes. */
    private fun renderSlots(
        entity: T,
        provider: CustomMobModel<T>,
        slots: Int,
        x: Double,
        y: Double,
        z: Double,
        entityYaw: Float,
        partialTicks: Float
    ) {
        for (slot in 0 until slots) {
            // getUniqueID and the missing-model log read renderSlot, so it must be set before the
            // slot is checked or drawn.
            provider.renderSlot = slot
            // A slot with no loaded geometry is skipped without a warning. With zero slots nothing
            // is drawn.
            if (!GeckoCacheLoader.hasGeometry(provider.getModelLocation(entity))) continue
            renderModelSafely(entity, x, y, z, entityYaw, partialTicks)
        }
    }

    /** Pins body and head yaw to the locked values, latching them on first use; returns the previous yaws to restore, or null if not locked. */
    private fun applyModelLock(entity: T, state: EntityRenderState?): FloatArray? {
        if (state == null || !state.modelLocked) return null
        // The first locked frame latches the current yaws into the state, and later frames reuse
        // them until the state's locked values are cleared.
        val lockedBody = state.lockedBodyYaw ?: entity.field_70761_aq.also { state.lockedBodyYaw = it }
        val lockedHead = state.lockedHeadYaw ?: entity.field_70759_as.also { state.lockedHeadYaw = it }
        val saved = floatArrayOf(
            entity.field_70760_ar, entity.field_70761_aq,
            entity.field_70758_at, entity.field_70759_as
        )
        // Both fields of each pair get the same locked value, so whichever one is read gives the
        // locked yaw.
        entity.field_70760_ar = lockedBody
        entity.field_70761_aq = lockedBody
        entity.field_70758_at = lockedHead
        entity.field_70759_as = lockedHead
        return saved
    }

    /**
     * Clamps the rendered head yaw to within [maxHeadYaw] of the body yaw,
     * taking the shortest way round. Returns the previous head yaws to
     * restore, or `null` when `maxHeadYaw <= 0`.
     */
    private fun clampHeadYaw(entity: T, maxHeadYaw: Float): Pair<Float, Float>? {
        if (maxHeadYaw <= 0f) return null
        val saved = entity.field_70758_at to entity.field_70759_as
        // Example: with 10 and 100 and a limit of 45, the 90 difference is cut to 45, giving 55.
        val clampedPrevHead = entity.field_70760_ar +
            MathHelper.func_76142_g(entity.field_70758_at - entity.field_70760_ar).coerceIn(-maxHeadYaw, maxHeadYaw)
        entity.field_70758_at = clampedPrevHead
        val clampedHead = entity.field_70761_aq +
            MathHelper.func_76142_g(entity.field_70759_as - entity.field_70761_aq).coerceIn(-maxHeadYaw, maxHeadYaw)
        entity.field_70759_as = clampedHead
        return saved
    }

    /**
     * Draws the display name and optional title above the entity, facing the
     * camera: a faint pass seen through walls, then an opaque depth-tested pass.
     */
    private fun renderTitleLabel(entity: T, x: Double, y: Double, z: Double) {
        val player = this.field_76990_c.field_78734_h ?: return
        // Compares squared distance, so the label shows only within 64 units (4096 squared).
        if (entity.func_70068_e(player) > 64.0 * 64.0) return
        val fr = this.func_76983_a() ?: return
        val lines = buildList {
            add(entity.definition.displayName)
            entity.definition.title?.takeIf { it.isNotEmpty() }?.let { add(it) }
        }
        if (lines.isEmpty()) return

        GlStateManager.func_179094_E()
        // Places the label 0.5 above the top of the entity's height.
        GlStateManager.func_179109_b(x.toFloat(), (y + entity.field_70131_O + 0.5).toFloat(), z.toFloat())
        GlStateManager.func_187432_a(0f, 1f, 0f)
        // Face the camera.
        GlStateManager.func_179114_b(-this.field_76990_c.field_78735_i, 0f, 1f, 0f)
        GlStateManager.func_179114_b(this.field_76990_c.field_78732_j, 1f, 0f, 0f)
        // One font pixel becomes 0.025 units, so each LINE_HEIGHT step of 10 is 0.25.
        GlStateManager.func_179152_a(-0.025f, -0.025f, 0.025f)
        GlStateManager.func_179140_f()
        GlStateManager.func_179132_a(false)
        // Depth test is off for the faint pass so the label shows through walls. It is turned
        // back on for the opaque pass.
        GlStateManager.func_179097_i()
        GlStateManager.func_179147_l()
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA)
        lines.forEachIndexed { i, text -> fr.func_78276_b(text, -fr.func_78256_a(text) / 2, i * LINE_HEIGHT, 0x20FFFFFF) }
        GlStateManager.func_179126_j()
        GlStateManager.func_179132_a(true)
        lines.forEachIndexed { i, text -> fr.func_78276_b(text, -fr.func_78256_a(text) / 2, i * LINE_HEIGHT, -1) }
        GlStateManager.func_179145_e()
        GlStateManager.func_179084_k()
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        // Pops the matrix pushed at the start of this method.
        GlStateManager.func_179121_F()
    }

    /**
     * Wraps `super.doRender` to absorb GeckoLib's [GeoModelException]: the
     * modelview stack is unwound to its depth before the render, and the
     * missing model is logged once per model id and slot.
     */
    private fun renderModelSafely(entity: T, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) {
        GL11.glMatrixMode(GL11.GL_MODELVIEW)
        // Depth is read in modelview mode so the catch block can pop back to it. Example: 3 here
        // and 5 at the throw means two pops.
        val mvDepth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH)
        try {
            super.doRender(entity, x, y, z, entityYaw, partialTicks)
        } catch (e: GeoModelException) {
            // The exception may leave another matrix mode active, so modelview is selected again
            // before reading.
            GL11.glMatrixMode(GL11.GL_MODELVIEW)
            var depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH)
            while (depth > mvDepth) {
                GlStateManager.func_179121_F()
                depth--
            }
            val baseId = RenderStateStore.snapshot(entity)?.activeModelId ?: entity.definition.id
            val slot = (geoModelProvider as? CustomMobModel<*>)?.renderSlot ?: 0
            val missingId = "$baseId#$slot"
            // The set is shared by all renderers and threads. add returns false after the first
            // time, so each id#slot is logged once per process.
            if (loggedMissing.add(missingId)) {
                MobSystemMod.LOG.warn(
                    "[render] missing model '{}' (slot {}) — skipping render for entity {} ({})",
                    baseId, slot, entity.func_145782_y(), e.message,
                )
            }
        }
    }

    /** Routes the vanilla render entry point to [doRender]. */
    override fun func_76986_a(entity: T, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) {
        doRender(entity, x, y, z, entityYaw, partialTicks)
    }

    companion object {
        /**
         * Lower bound for the width-based shadow radius in doRender.
         */
        private const val DEFAULT_SHADOW_SIZE = 0.5f
        /** Per-line vertical step for [renderTitleLabel], in (unscaled) font pixels. */
        private const val LINE_HEIGHT = 10
        /** Missing model ids (with slot) already logged by [renderModelSafely]. */
        private val loggedMissing: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }
}
