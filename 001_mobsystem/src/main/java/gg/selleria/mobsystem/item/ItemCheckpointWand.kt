package gg.selleria.mobsystem.item

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.tileentity.TileCheckpointMarker
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.TextComponentTranslation
import net.minecraft.util.text.TextFormatting
import net.minecraft.world.World

/**
 * Creative-only wand for building checkpoint routes:
 *
 *  - **right-click air** sends the current route list to the player;
 *  - **right-click a block face** places a [gg.selleria.mobsystem.block.BlockCheckpointMarker] in the
 *    adjacent cell, appended as the next waypoint.
 *
 * World changes happen on the server only.
 */
class ItemCheckpointWand : Item() {

    init {
        field_77777_bU = 1
    }

    /**
     * Air click: creative players get SUCCESS on both sides, but only the server sends the route
     * list.
     */
    override fun func_77659_a(world: World, player: EntityPlayer, hand: EnumHand): ActionResult<ItemStack> {
        val stack = player.func_184586_b(hand)
        if (!player.field_71075_bZ.field_75098_d) {
            refuseNonCreative(world, player)
            return ActionResult(EnumActionResult.PASS, stack)
        }
        if (!world.field_72995_K) {
            MobSystemMod.proxy.sendCheckpointRouteList(player)
        }
        return ActionResult(EnumActionResult.SUCCESS, stack)
    }

    override fun func_180614_a(
        player: EntityPlayer,
        world: World,
        pos: BlockPos,
        hand: EnumHand,
        facing: EnumFacing,
        hitX: Float,
        hitY: Float,
        hitZ: Float
    ): EnumActionResult {
        if (!player.field_71075_bZ.field_75098_d) {
            refuseNonCreative(world, player)
            // Unlike the air click's PASS, this consumes the block click even when refusing.
            return EnumActionResult.SUCCESS
        }
        // Sneaking passes the click through instead of placing a marker.
        if (player.func_70093_af()) return EnumActionResult.PASS
        // Past this point everything is server-only, so each notice below is sent by the server
        // alone.
        if (world.field_72995_K) return EnumActionResult.SUCCESS
        // The marker goes in the cell on the clicked face. Clicking the top of the block at 10 64
        // 10 targets 10 65 10.
        val targetPos = pos.func_177972_a(facing)
        val marker = BlockRegistrar.checkpointMarker
        // A refusal is already a full translation key, so it goes to announceKey, which adds no
        // KEY prefix.
        val refusal = MobSystemMod.proxy.checkpointEditRefusal(world)
        if (refusal != null) {
            announceKey(player, refusal, TextFormatting.RED)
            return EnumActionResult.SUCCESS
        }
        val existing = world.func_180495_p(targetPos)
        when {
            // An existing marker in the target cell is reported rather than overwritten.
            existing.func_177230_c() === marker ->
                announce(player, "duplicate", TextFormatting.RED, format(targetPos))
            // Any other block that fails this check leaves the cell untouched and reports
            // "blocked".
            !existing.func_177230_c().func_176200_f(world, targetPos) ->
                announce(player, "blocked", TextFormatting.RED, format(targetPos))
            else -> {
                world.func_180501_a(targetPos, marker.func_176223_P(), BLOCK_UPDATE_AND_NOTIFY)
                // The new marker's tile entity carries its route ordinal; without one the placement
                // was rejected, so the block is removed again.
                val ordinal = (world.func_175625_s(targetPos) as? TileCheckpointMarker)?.ordinal ?: 0
                // Only a positive ordinal counts as placed. The ?: 0 sends a missing or non-marker
                // tile entity down the removal path.
                if (ordinal > 0) {
                    announce(player, "added", TextFormatting.GREEN, ordinal, format(targetPos))
                } else {
                    world.func_175698_g(targetPos)
                    announce(player, "blocked", TextFormatting.RED, format(targetPos))
                }
            }
        }
        return EnumActionResult.SUCCESS
    }

    /**
     * Space-separated coordinates, e.g. "10 65 -3".
     */
    private fun format(pos: BlockPos): String = "${pos.func_177958_n()} ${pos.func_177956_o()} ${pos.func_177952_p()}"

    /** Tells a non-creative player that the wand is creative-only; server side only. */
    private fun refuseNonCreative(world: World, player: EntityPlayer) {
        // Item use runs on both sides. Returning on the client keeps the notice from being sent
        // twice.
        if (world.field_72995_K) return
        announce(player, "creative_only", TextFormatting.RED)
    }

    /** Action-bar notice under the wand's translation key namespace. */
    private fun announce(player: EntityPlayer, key: String, color: TextFormatting, vararg args: Any) {
        // KEY + "added" gives "checkpoint.borealis_expedition.wand.added".
        announceKey(player, KEY + key, color, *args)
    }

    /** Colored action-bar notice for a full translation key. */
    private fun announceKey(player: EntityPlayer, key: String, color: TextFormatting, vararg args: Any) {
        val message = TextComponentTranslation(key, *args)
        // The color applies to the whole message style, including the formatted arguments.
        message.func_150256_b().func_150238_a(color)
        player.func_146105_b(message, true)
    }

    private companion object {
        const val KEY = "checkpoint.borealis_expedition.wand."
        // 1|2: notify neighbors + sync to clients — the vanilla place-block flags.
        const val BLOCK_UPDATE_AND_NOTIFY = 1 or 2
    }
}
