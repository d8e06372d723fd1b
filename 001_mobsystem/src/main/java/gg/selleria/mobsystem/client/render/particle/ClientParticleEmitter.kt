package gg.selleria.mobsystem.client.render.particle

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.packet.ParticleEmitPacket
import gg.selleria.mobsystem.packet.ParticleRingPacket
import java.util.Locale
import net.minecraft.client.Minecraft
import net.minecraft.util.EnumParticleTypes
import net.minecraft.util.math.Vec3d

/**
 * Spawns one burst of particles from a [ParticleEmitPacket]. Stateless — each call is independent.
 *
 * Source of truth for the emit position:
 *  - if [ParticleEmitPacket.originX]/[originY]/[originZ] are non-NaN → use them (absolute world
 *    coords)
 *  - else if [ParticleEmitPacket.entityId] >= 0 → resolve via `world.getEntityByID` and use the
 *    entity's current position
 *  - otherwise drop the emit (no origin available)
 *
 * If the entity isn't loaded client-side this burst is quietly skipped.
 *
 * Two math shapes are supported, picked by [ParticleEmitPacket.sphere]:
 *  - **Burst** (default, `sphere=false`) — `count` particles distributed within
 *    `±horizontalSpread` / `±verticalSpread` of the center. Optional tint via the embedded
 *    `REDSTONE` color packer.
 *  - **Sphere** (`sphere=true`) — `count` particles distributed uniformly on the surface of a sphere
 *    with radius [ParticleEmitPacket.radius] around the center. Uses **Fibonacci / golden-angle
 *    spiral** sampling.
 */
object ClientParticleEmitter {

    fun emit(packet: ParticleEmitPacket) {
        val mc = Minecraft.func_71410_x()
        // With no client world loaded, the emit is dropped.
        val world = mc.field_71441_e ?: return

        val center: Vec3d =
            when {
                // All three coordinates must be set. A NaN on any one axis falls back to entityId.
                !packet.originX.isNaN() && !packet.originY.isNaN() && !packet.originZ.isNaN() ->
                    Vec3d(packet.originX, packet.originY, packet.originZ)
                packet.entityId >= 0 -> {
                    // An entity that is not loaded on the client drops the whole burst with no
                    // log.
                    val entity = world.func_73045_a(packet.entityId) ?: return
                    entity.func_174791_d()
                }
                else -> return
            }

        val particleType = resolveParticleType(packet.particleName)
        if (particleType == null) {
            MobSystemMod.LOG.debug("[particle] unknown particle name '{}' — skipped", packet.particleName)
            return
        }

        // BLOCK_CRACK + BLOCK_DUST require a meaningful state id; pass it through when set.
        val isBlockBased = particleType == EnumParticleTypes.BLOCK_CRACK ||
            particleType == EnumParticleTypes.BLOCK_DUST
        // This is null for non-block types so spawnOne passes no extra argument.
        val blockStateId = if (isBlockBased) packet.blockStateId else null
        // A state id of 0 is taken to mean "none sent", so that id can never be emitted.
        if (isBlockBased && packet.blockStateId == 0) {
            MobSystemMod.LOG.debug(
                "[particle] '{}' needs a block material — none sent, skipped", packet.particleName,
            )
            return
        }

        // An amount of zero or below still spawns one particle.
        val count = packet.amount.coerceAtLeast(1)

        // REDSTONE-only tint, packed color means "tint this burst"
        val redTint =
            if (particleType == EnumParticleTypes.REDSTONE && packet.color1Rgb >= 0) {
                extractRgb(packet.color1Rgb)
            } else {
                null
            }

        if (packet.sphere) {
            // Fibonacci sphere sampling: gives uniform spherical distribution without
            // visible clustering at the poles (which a naive (theta, phi) random pass would
            // produce). Pick the SAME golden-angle increment regardless of count so the
            // distribution looks the same at 8 particles vs 256 particles.
            val rng = world.field_73012_v
            // A negative radius collapses every point onto the center instead of mirroring the
            // sphere.
            val radius = packet.radius.coerceAtLeast(0.0)
            // This is the golden angle, about 2.39996 rad (about 137.5°). Consecutive particles
            // turn by this much so no two line up in a column.
            val goldenAngle = Math.PI * (3.0 - Math.sqrt(5.0))
            // Random per-burst phase so two consecutive sphere emits don't render the
            // exact same pattern (looks weirdly "stamped" otherwise).
            val randomY = rng.nextDouble()
            // This rotates the whole spiral around the vertical axis. randomY shifts it along that
            // axis.
            val randomPhase = rng.nextDouble() * 2.0 * Math.PI
            for (i in 0 until count) {
                // y in [-1, 1] — uniform along the sphere's vertical axis.
                val y = 1.0 - 2.0 * ((i + randomY) / count)
                // Since |y| <= 1, this never takes the root of a negative number; y = 1 gives
                // radius 0 at the pole.
                val radialXZ = Math.sqrt(1.0 - y * y)
                val theta = goldenAngle * i + randomPhase
                val x = Math.cos(theta) * radialXZ
                val z = Math.sin(theta) * radialXZ
                val px = center.field_72450_a + x * radius
                val py = center.field_72448_b + y * radius
                val pz = center.field_72449_c + z * radius
                spawnOne(world, particleType, px, py, pz, redTint, blockStateId, packet.speed)
            }
        } else {
            spawnBurst(
                world,
                particleType,
                center,
                count,
                packet.horizontalSpread,
                packet.verticalSpread,
                redTint,
                blockStateId,
                packet.speed,
            )
        }
    }

    /**
     * Emit a ring of bursts around [packet.centerX][ParticleRingPacket.centerX] — one [spawnBurst]
     * call per point at angle `i * (2π / points)`. Reuses the standard spawn path so
     * block-state / count semantics work the same as single-origin bursts; ring bursts are never tinted.
     */
    fun emitRing(packet: ParticleRingPacket) {
        val mc = Minecraft.func_71410_x()
        // With no client world loaded, the ring is dropped.
        val world = mc.field_71441_e ?: return

        val particleType = resolveParticleType(packet.particleName)
        if (particleType == null) {
            MobSystemMod.LOG.debug("[particle] unknown particle name '{}' — skipped", packet.particleName)
            return
        }
        val isBlockBased =
            particleType == EnumParticleTypes.BLOCK_CRACK || particleType == EnumParticleTypes.BLOCK_DUST
        val blockStateId = if (isBlockBased) packet.blockStateId else null
        // This uses the same "0 means none sent" rule as emit.
        if (isBlockBased && packet.blockStateId == 0) {
            MobSystemMod.LOG.debug(
                "[particle] '{}' needs a block material — none sent, skipped", packet.particleName,
            )
            return
        }

        // Zero or negative points still emit one burst, at (centerX + radius, centerZ).
        val points = packet.points.coerceAtLeast(1)
        val count = packet.amount.coerceAtLeast(1)
        for (i in 0 until points) {
            // Points are evenly spaced starting on +X. Example: 4 points give angles 0, π/2, π and
            // 3π/2.
            val angle = 2.0 * Math.PI * i / points
            // The ring is flat at centerY. Vertical offset comes only from verticalSpread.
            val x = packet.centerX + Math.cos(angle) * packet.radius
            val z = packet.centerZ + Math.sin(angle) * packet.radius
            spawnBurst(
                world,
                particleType,
                Vec3d(x, packet.centerY, z),
                count,
                packet.horizontalSpread,
                packet.verticalSpread,
                redTint = null,
                blockStateId = blockStateId,
                packet.speed,
            )
        }
    }

    /**
     * Burst-style spawn: `count` particles in a `±horizontal / ±vertical` box around [center]. Shared by
     * [emit] (single origin) and [emitRing] (one call per ring point).
     *
     * @param count Number of particles in this burst. Caller has already coerced >= 1.
     * @param redTint Optional REDSTONE tint extracted from a packed RGB int. When non-null the
     *   tint overrides velocity and is passed via the particle's three velocity slots (vanilla's
     *   REDSTONE particle reinterprets the velocity slots as RGB).
     * @param blockStateId BLOCK_CRACK / BLOCK_DUST material id, or null for any other type.
     */
    private fun spawnBurst(
        world: net.minecraft.client.multiplayer.WorldClient,
        particleType: EnumParticleTypes,
        center: Vec3d,
        count: Int,
        horizontalSpread: Double,
        verticalSpread: Double,
        redTint: Triple<Double, Double, Double>?,
        blockStateId: Int?,
        speed: Double,
    ) {
        val rng = world.field_73012_v
        for (i in 0 until count) {
            // Each axis draws its own uniform value. Example: a spread of 1.0 gives offsets in
            // [-1, 1), and a spread of 0 puts every particle at the center.
            val px = center.field_72450_a + (rng.nextDouble() - 0.5) * horizontalSpread * 2.0
            val pz = center.field_72449_c + (rng.nextDouble() - 0.5) * horizontalSpread * 2.0
            val py = center.field_72448_b + (rng.nextDouble() - 0.5) * verticalSpread * 2.0
            spawnOne(world, particleType, px, py, pz, redTint, blockStateId, speed)
        }
    }

    /**
     * Spawn a single particle at [x]/[y]/[z] applying the standard velocity / block-state / tint
     * conventions. Tint (when not null) takes precedence — vanilla's REDSTONE particle reads the
     * velocity slots as RGB in `[0..1]` range. Otherwise [speed] is interpreted as the standard
     * deviation of a Gaussian velocity sample per axis (zero speed means no velocity); a non-null
     * [blockStateId] is passed as the single extra particle argument.
     */
    private fun spawnOne(
        world: net.minecraft.client.multiplayer.WorldClient,
        particleType: EnumParticleTypes,
        x: Double,
        y: Double,
        z: Double,
        redTint: Triple<Double, Double, Double>?,
        blockStateId: Int?,
        speed: Double,
    ) {
        if (redTint != null) {
            // REDSTONE — velocity slots become (r, g, b); extraParams empty.
            world.func_175688_a(particleType, x, y, z, redTint.first, redTint.second, redTint.third, *IntArray(0))
            return
        }
        val rng = world.field_73012_v
        // Each axis draws its own Gaussian. A speed of 0 skips the draws and leaves the particle
        // still.
        val vx = if (speed != 0.0) rng.nextGaussian() * speed else 0.0
        val vy = if (speed != 0.0) rng.nextGaussian() * speed else 0.0
        val vz = if (speed != 0.0) rng.nextGaussian() * speed else 0.0
        if (blockStateId != null) {
            world.func_175688_a(
                particleType, x, y, z, vx, vy, vz, blockStateId,
            )
        } else {
            world.func_175688_a(particleType, x, y, z, vx, vy, vz, *IntArray(0))
        }
    }

    /**
     * Convert a packed `0xRRGGBB` int to the REDSTONE-expected `[0..1]` triple. Clamps the `r` lower
     * bound to `1/255`.
     */
    private fun extractRgb(packed: Int): Triple<Double, Double, Double> {
        val r = ((packed shr 16) and 0xFF) / 255.0
        val g = ((packed shr 8) and 0xFF) / 255.0
        val b = (packed and 0xFF) / 255.0
        // A red of exactly 0 is read by the vanilla REDSTONE particle as its default red, so pure
        // blue or green would render red; 1/255 keeps it visually black. Example: 0x00FF00 gives
        // (1/255, 1.0, 0.0).
        return Triple(r.coerceAtLeast(1.0 / 255.0), g, b)
    }

    /**
     * Particle name → [EnumParticleTypes]. The name is lowercased and `-` / space are turned into
     * `_` before lookup; unknown names map to null.
     */
    private fun resolveParticleType(name: String): EnumParticleTypes? =
        when (name.lowercase(Locale.ROOT).replace('-', '_').replace(' ', '_')) {
            "enchant", "enchantment_table" -> EnumParticleTypes.ENCHANTMENT_TABLE
            "explosion", "explode" -> EnumParticleTypes.EXPLOSION_NORMAL
            "large_explosion", "explosion_large" -> EnumParticleTypes.EXPLOSION_LARGE
            "huge_explosion", "explosion_huge" -> EnumParticleTypes.EXPLOSION_HUGE
            "water_splash", "splash" -> EnumParticleTypes.WATER_SPLASH
            "drip_water" -> EnumParticleTypes.DRIP_WATER
            "lava" -> EnumParticleTypes.LAVA
            "drip_lava" -> EnumParticleTypes.DRIP_LAVA
            "snowball" -> EnumParticleTypes.SNOWBALL
            "heart" -> EnumParticleTypes.HEART
            "angry_villager", "angry" -> EnumParticleTypes.VILLAGER_ANGRY
            "happy_villager", "happy" -> EnumParticleTypes.VILLAGER_HAPPY
            "portal" -> EnumParticleTypes.PORTAL
            "crit", "spark" -> EnumParticleTypes.CRIT
            "criticalmagic", "magic_crit", "electric_spark" -> EnumParticleTypes.CRIT_MAGIC
            "smoke", "smoke_normal" -> EnumParticleTypes.SMOKE_NORMAL
            "smoke_large", "large_smoke", "poof" -> EnumParticleTypes.SMOKE_LARGE
            "flame" -> EnumParticleTypes.FLAME
            "soul_flame", "soul_fire_flame" -> EnumParticleTypes.FLAME
            "cloud", "sneeze" -> EnumParticleTypes.CLOUD
            "composter" -> EnumParticleTypes.VILLAGER_HAPPY
            "block_crack", "blockcrack" -> EnumParticleTypes.BLOCK_CRACK
            "block_dust", "blockdust" -> EnumParticleTypes.BLOCK_DUST
            "totem", "totem_of_undying" -> EnumParticleTypes.TOTEM
            "end_rod", "endrod" -> EnumParticleTypes.END_ROD
            "dragon_breath", "dragonbreath" -> EnumParticleTypes.DRAGON_BREATH
            "dust", "reddust", "redstone" -> EnumParticleTypes.REDSTONE
            "dust_color_transition" -> EnumParticleTypes.REDSTONE
            "sweep_attack", "sweep" -> EnumParticleTypes.SWEEP_ATTACK
            "campfire_cozy_smoke", "campfire_cosy_smoke" -> EnumParticleTypes.CLOUD
            "campfire_signal_smoke" -> EnumParticleTypes.CLOUD
            else -> null
        }
}
