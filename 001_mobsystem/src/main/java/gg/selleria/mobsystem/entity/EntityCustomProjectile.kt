package gg.selleria.mobsystem.entity

import kotlin.math.atan2
import kotlin.math.sqrt

import net.minecraft.entity.Entity
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.world.World
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.manager.AnimationData
import software.bernie.geckolib3.core.manager.AnimationFactory

/**
 * A free-flying model projectile without gravity or block collision. Its server-side behaviour is
 * driven by [serverTick]; the client moves it by its motion and orients the model along it.
 */
class EntityCustomProjectile(world: World) : Entity(world), IAnimatable {
    private val animationFactory = AnimationFactory(this)

    /**
     * Server-only per-tick hook. Returns false to end the projectile's life.
     */
    @JvmField
    var serverTick: ((EntityCustomProjectile) -> Boolean)? = null

    private var oriented = false

    init {
        // With the next line, this gives no block collision and no gravity, as the class comment
        // states.
        field_70145_X = true
        func_189654_d(true)
    }

    var activeModelId: String
        get() = field_70180_af.func_187225_a(MODEL_ID)
        set(value) = field_70180_af.func_187227_b(MODEL_ID, value)

    override fun func_70088_a() {
        // Registers MODEL_ID with an empty default; activeModelId reads fail until this has run.
        field_70180_af.func_187214_a(MODEL_ID, "")
    }

    override fun func_70071_h_() {
        // The previous rotation is saved before super ticks so the renderer interpolates from last
        // tick's orientation.
        field_70126_B = field_70177_z
        field_70127_C = field_70125_A

        super.func_70071_h_()

        if (field_70170_p.field_72995_K) {
            // The client advances purely by motion, with no collision checks.
            func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y)
        } else {
            // With no hook set, the server returns here and skips faceMotion, so the orientation
            // stays unchanged.
            val tick = serverTick ?: return
            if (!tick(this)) {
                func_70106_y()
                return
            }
        }

        // Orient the model along its motion.
        faceMotion()
    }

    /**
     * Derives yaw/pitch from the current motion, normalizing the rotation deltas across ±180° so
     * the renderer interpolates the short way. The first oriented tick seeds prev == current to avoid
     * spinning in from the spawn orientation.
     */
    private fun faceMotion() {
        val horiz = sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y)
        // Zero motion keeps the last orientation instead of snapping to atan2(0, 0).
        if (horiz == 0.0 && field_70181_x == 0.0) return
        // Motion along +z gives a yaw of 0°, and along +x gives 90°.
        field_70177_z = Math.toDegrees(atan2(field_70159_w, field_70179_y)).toFloat()
        field_70125_A = Math.toDegrees(atan2(field_70181_x, horiz)).toFloat()
        if (!oriented) {
            field_70126_B = field_70177_z
            field_70127_C = field_70125_A
            oriented = true
        } else {
            // Example: yaw 170 with prev -170 differs by 340, so prev becomes 190 and the delta is
            // -20.
            while (field_70177_z - field_70126_B < -180.0f) field_70126_B -= 360.0f
            while (field_70177_z - field_70126_B >= 180.0f) field_70126_B += 360.0f
            while (field_70125_A - field_70127_C < -180.0f) field_70127_C -= 360.0f
            while (field_70125_A - field_70127_C >= 180.0f) field_70127_C += 360.0f
        }
    }

    /**
     * Nothing is read or written, since this entity is never persisted.
     */
    override fun func_70037_a(compound: NBTTagCompound) {
    }

    override fun func_70014_b(compound: NBTTagCompound) {
    }

    // Never persisted.
    override fun func_70039_c(compound: NBTTagCompound): Boolean = false

    fun `catServer$shouldMakeDeadWhenInactive`(): Boolean = true

    // No animation controllers.
    override fun registerControllers(data: AnimationData) {
    }

    override fun getFactory(): AnimationFactory = animationFactory

    companion object {
        /**
         * Created once per class, in the companion, so the key is registered a single time.
         */
        private val MODEL_ID: DataParameter<String> =
            EntityDataManager.func_187226_a(EntityCustomProjectile::class.java, DataSerializers.field_187194_d)
    }
}
