package gg.selleria.mobsystem.client.checkpoint.particle

import gg.selleria.mobsystem.checkpoint.CheckpointGeometry
import gg.selleria.mobsystem.client.checkpoint.CheckpointClientState

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import net.minecraft.client.Minecraft
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent

/**
 * Spawns the checkpoint's light motes from the client tick around the current target. Motes are
 * scattered area-uniform over a disc around the checkpoint centre and placed on the ground right
 * under each spawn point.
 *
 * When there is no target ([CheckpointClientState.current] is null) nothing spawns. It stands down
 * while the game is paused or the player is far from the checkpoint, and spawns fewer motes when the
 * particle setting is below "All".
 */
object CheckpointParticleEmitter {

    /** The radius of the disc around the centre in which motes form. */
    private const val RADIUS = 2.5

    /** Motes per client tick at the "All" particle setting; one per tick otherwise. */
    private const val PER_TICK = 2

    @SubscribeEvent
    fun onClientTick(event: TickEvent.ClientTickEvent) {
        // The tick event fires in both phases; handling END alone spawns once per tick instead of
        // twice.
        if (event.phase != TickEvent.Phase.END) return

        val mc = Minecraft.func_71410_x()
        if (mc.func_147113_T()) return // no motes while the game is paused
        val world = mc.field_71441_e ?: return
        val player = mc.field_71439_g ?: return
        val effects = mc.field_71452_i ?: return
        val sprite = CheckpointParticleSprite.sprite ?: return // stitch not done yet
        val target = CheckpointClientState.current() ?: return

        val centre = CheckpointGeometry.centre(target)
        // Skip when the player's eyes are more than 32 blocks from the checkpoint centre.
        if (player.func_174824_e(1f).func_72438_d(centre) > 32.0) return

        val rand = world.field_73012_v
        // Setting 0 gives 2 motes per tick; any other setting gives maxOf(1, 1) = 1.
        val perTick = perTick(mc.field_71474_y.field_74362_aa)
        repeat(perTick) {
            // Area-uniform disc scatter: √-distributed radius.
            val angle = rand.nextDouble() * 2.0 * Math.PI
            // √ of a uniform draw keeps the density even over the disc. For example, a draw of
            // 0.25 gives dist 1.25, and that inner half of the radius covers a quarter of the
            // area.
            val dist = RADIUS * sqrt(rand.nextDouble())
            val x = centre.field_72450_a + cos(angle) * dist
            val z = centre.field_72449_c + sin(angle) * dist
            // Rise from the ground under the spread point, not the airborne centre.
            effects.func_78873_a(CheckpointParticle(world, x, groundY(world, target, x, z), z, sprite))
        }
    }

    /** Full rate at the "All" particle setting, one mote per tick otherwise. */
    private fun perTick(particleSetting: Int): Int =
        if (particleSetting == 0) PER_TICK else maxOf(PER_TICK / 2, 1)

    /**
     * The top of the first block with a collision box in the column under [x]/[z], scanning from
     * [target]'s y + 2 down to y − 2; falls back to y − 2 when none is found.
     */
    private fun groundY(world: World, target: BlockPos, x: Double, z: Double): Double {
        // Math.floor rounds negative coordinates down, so x = −0.5 maps to column −1, where toInt
        // alone would give 0.
        val column = BlockPos(Math.floor(x).toInt(), target.func_177956_o(), Math.floor(z).toInt())
        @Suppress("DEPRECATION")
        for (y in (target.func_177956_o() + 2) downTo (target.func_177956_o() - 2)) {
            val pos = BlockPos(column.func_177958_n(), y, column.func_177952_p())
            // Blocks with no collision box are skipped. Scanning top-down over 5 rows (y+2 to y−2)
            // means the highest solid block wins.
            val box = world.func_180495_p(pos).func_185890_d(world, pos) ?: continue
            return y + box.field_72337_e // the AABB top is block-local: world-y = y + max.y
        }
        return target.func_177956_o() - 2.0 // nothing within ±2: a low default
    }
}
