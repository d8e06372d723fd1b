package gg.selleria.mobsystem.client.checkpoint.particle

import net.minecraft.client.particle.Particle
import net.minecraft.client.renderer.BufferBuilder
import net.minecraft.client.renderer.texture.TextureAtlasSprite
import net.minecraft.entity.Entity
import net.minecraft.world.World

/**
 * A checkpoint mote: a camera-facing quad sampling the `particle/checkpoint_particle` sprite,
 * stretched from its (lifted) spawn point up to its current position. Its colour is picked once at
 * spawn — occasionally white, otherwise aurora green — it renders full-bright, drifts slowly upward
 * and fades out over its life.
 */
class CheckpointParticle(
    world: World,
    spawnX: Double,
    spawnY: Double,
    spawnZ: Double,
    sprite: TextureAtlasSprite,
) : Particle(world, spawnX, spawnY + SPAWN_LIFT, spawnZ) {

    /**
     * Kept with the same SPAWN_LIFT the superclass got, so the trail's anchor starts exactly at
     * the particle and stretches as it rises.
     */
    private val startX = spawnX
    private val startY = spawnY + SPAWN_LIFT
    private val startZ = spawnZ

    init {
        field_190017_n = false
        // Per-particle tint, picked once at spawn.
        if (field_187136_p.nextFloat() < WHITE_CHANCE) {
            field_70552_h = 1f
            field_70553_i = 1f
            field_70551_j = 1f
        } else {
            // Aurora-green: r 0.55–0.85, g 0.9–1.0, b full.
            field_70552_h = TINT_R_MIN +
                TINT_R_SPREAD * field_187136_p.nextFloat()
            field_70553_i = TINT_G_MIN +
                TINT_G_SPREAD * field_187136_p.nextFloat()
            field_70551_j = TINT_B
        }
        // Small random size.
        field_70544_f = (0.3f + 0.3f * field_187136_p.nextFloat()) * 0.1f

        // Slow upward drift only; lifetime 80–200 ticks.
        field_187129_i = 0.0
        // Upward speed is 0.1 × (0.2–0.7), i.e. 0.02 to 0.07 blocks per tick.
        field_187130_j = 0.1 * (0.2 + field_187136_p.nextDouble() * 0.5)
        field_187131_k = 0.0
        // nextDouble is in [0, 1), so the divisor runs from 0.4 to under 1.0: 200 ticks at 0, just
        // over 80 near 1, truncated by toInt.
        field_70547_e = (80.0 / (field_187136_p.nextDouble() * 0.6 + 0.4)).toInt()

        func_187117_a(sprite)
    }

    // Render on the block-atlas layer, where the sprite is stitched.
    override fun func_70537_b(): Int = 1

    // Always full-bright, regardless of the surrounding light.
    override fun func_189214_a(partialTicks: Float): Int = FULL_BRIGHT

    override fun func_187110_a(x: Double, y: Double, z: Double) {
        func_187108_a(func_187116_l().func_72317_d(x, y, z))
        func_187118_j() // move freely, without block collision checks
    }

    override fun func_180434_a(
        buffer: BufferBuilder,
        entityIn: Entity,
        partialTicks: Float,
        rotationX: Float,
        rotationZ: Float,
        rotationYZ: Float,
        rotationXY: Float,
        rotationXZ: Float,
    ) {
        // Fade out over the particle's life: full opacity at birth, invisible at death.
        field_82339_as = (1f - (field_70546_d + partialTicks) / field_70547_e).coerceIn(0f, 1f)

        val minU = field_187119_C.func_94209_e()
        val maxU = field_187119_C.func_94212_f()
        val minV = field_187119_C.func_94206_g()
        val maxV = field_187119_C.func_94210_h()
        val s = field_70544_f
        // Position interpolated by partialTicks, minus the same offset subtracted from the anchor
        // below, so both ends share one frame of reference.
        val x = (field_187123_c + (field_187126_f - field_187123_c) * partialTicks - field_70556_an).toFloat()
        val y = (field_187124_d + (field_187127_g - field_187124_d) * partialTicks - field_70554_ao).toFloat()
        val z = (field_187125_e + (field_187128_h - field_187125_e) * partialTicks - field_70555_ap).toFloat()
        // The bottom corners stay at the (lifted) spawn point, so the quad stretches into a trail.
        val px = (startX - field_70556_an).toFloat()
        val py = (startY - field_70554_ao).toFloat()
        val pz = (startZ - field_70555_ap).toFloat()
        val light = func_189214_a(partialTicks)
        // The packed light splits into two 16-bit halves; with FULL_BRIGHT both come out as 0xF0
        // (240).
        val lx = light shr 16 and 0xFFFF
        val ly = light and 0xFFFF
        // The vertices go round the quad in order: bottom-left, top-left, top-right, bottom-right.
        // U runs from maxU at cornerX −1 to minU at +1, and V from maxV at the bottom to minV at
        // the top.
        renderParticleVertex(buffer, rotationX, s, rotationXY, rotationZ, rotationYZ, rotationXZ,
            lx, ly, px, py, pz, -1f, -1f, maxU, maxV)
        renderParticleVertex(buffer, rotationX, s, rotationXY, rotationZ, rotationYZ, rotationXZ,
            lx, ly, x, y, z, -1f, 1f, maxU, minV)
        renderParticleVertex(buffer, rotationX, s, rotationXY, rotationZ, rotationYZ, rotationXZ,
            lx, ly, x, y, z, 1f, 1f, minU, minV)
        renderParticleVertex(buffer, rotationX, s, rotationXY, rotationZ, rotationYZ, rotationXZ,
            lx, ly, px, py, pz, 1f, -1f, minU, maxV)
    }

    // One camera-facing quad vertex — [px]/[py]/[pz] is the anchor (trail bottom for the bottom
    // verts, the particle for the top), [cornerX]/[cornerY] the ±1 quad corner.
    private fun renderParticleVertex(
        buffer: BufferBuilder,
        rotationX: Float,
        s: Float,
        rotationXY: Float,
        rotationZ: Float,
        rotationYZ: Float,
        rotationXZ: Float,
        lx: Int,
        ly: Int,
        px: Float,
        py: Float,
        pz: Float,
        cornerX: Float,
        cornerY: Float,
        u: Float,
        v: Float,
    ) {
        // Corner offsets are scaled by the size s along the camera-facing axes, so the bottom
        // corners sit s below the spawn anchor, not on it.
        buffer.func_181662_b(
            (px + cornerX * rotationX * s + cornerY * rotationXY * s).toDouble(),
            (py + cornerY * rotationZ * s).toDouble(),
            (pz + cornerX * rotationYZ * s + cornerY * rotationXZ * s).toDouble(),
        ).func_187315_a(u.toDouble(), v.toDouble())
            .func_181666_a(field_70552_h, field_70553_i, field_70551_j, field_82339_as)
            .func_187314_a(lx, ly)
            .func_181675_d()
    }

    companion object {
        /** How far above the sampled surface it spawns, so the quad clears the block face. */
        const val SPAWN_LIFT = 0.25

        /**
         * Both 16-bit halves hold 0xF0, the value func_189214_a returns whatever the surrounding
         * light.
         */
        private const val FULL_BRIGHT = 0x00F000F0

        /** Chance the mote is pure white instead of green. */
        const val WHITE_CHANCE = 0.25f

        // Aurora-green tint range: r 0.55–0.85 / g 0.9–1.0 / b 1.0.
        const val TINT_R_MIN = 0.55f
        const val TINT_R_SPREAD = 0.30f
        const val TINT_G_MIN = 0.90f
        const val TINT_G_SPREAD = 0.10f
        const val TINT_B = 1.0f
    }
}
