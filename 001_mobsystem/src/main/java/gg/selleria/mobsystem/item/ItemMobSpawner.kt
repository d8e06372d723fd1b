package gg.selleria.mobsystem.item

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.registry.MobSpawning
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ActionResult
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.TextComponentString
import net.minecraft.world.World

/**
 * Creative-only spawn tool: right-click the side of a block to spawn the selected mob on the block in
 * that direction; right-click the air to choose the mob to spawn. Survival players are ignored —
 * returning [EnumActionResult.PASS] lets the click fall through to normal item behavior. The chosen mob
 * is persisted on the stack via the [NBT_SELECTED_MOB] string tag.
 */
class ItemMobSpawner : Item() {

    init {
        field_77777_bU = 1
    }

    override fun func_77659_a(world: World, player: EntityPlayer, hand: EnumHand): ActionResult<ItemStack> {
        val stack = player.func_184586_b(hand)
        if (!player.field_71075_bZ.field_75098_d) {
            return ActionResult(EnumActionResult.PASS, stack)
        }
        // Opening a GUI is client-side.
        if (world.field_72995_K) {
            // The proxy opens the chooser on the client. The server only returns SUCCESS.
            MobSystemMod.proxy.openMobSpawnerItemGui()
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
            return EnumActionResult.PASS
        }
        if (world.field_72995_K) {
            // The mob spawns server-side; the client just consumes the click.
            return EnumActionResult.SUCCESS
        }

        // The selection is read from the stack in the hand used, so each spawner stack keeps its
        // own mob.
        val stack = player.func_184586_b(hand)
        val mobId = selectedMob(stack)
        if (mobId == null) {
            player.func_146105_b(TextComponentString("§eNo mob selected — right-click air to choose one."), true)
            return EnumActionResult.SUCCESS
        }

        // Spawn in the cell on the clicked face, not inside the clicked block.
        val spawnAt = pos.func_177972_a(facing)
        // Face the spawn back toward the player.
        val yaw = player.field_70177_z + 180f
        // x and z get +0.5 to centre on the cell; y is its bottom face. Cell 4 70 -2 spawns at
        // 4.5, 70.0, -1.5.
        val spawned = MobSpawning.spawnById(
            world,
            mobId,
            spawnAt.func_177958_n() + 0.5,
            spawnAt.func_177956_o().toDouble(),
            spawnAt.func_177952_p() + 0.5,
            yaw
        )
        // A null result is reported as an unknown id, naming the id that was tried.
        if (spawned == null) {
            player.func_146105_b(TextComponentString("§cUnknown mob '$mobId'."), true)
        }
        return EnumActionResult.SUCCESS
    }

    companion object {
        /** NBT key on the stack storing the currently selected mob id. */
        const val NBT_SELECTED_MOB = "SelectedMob"

        /** The mob id selected on [stack], or null if none is set. */
        fun selectedMob(stack: ItemStack): String? {
            // A stack with no tag has no selection.
            val tag = stack.func_77978_p() ?: return null
            if (!tag.func_74764_b(NBT_SELECTED_MOB)) return null
            // A stored blank value also reads as no selection, matching setSelectedMob, which
            // never writes one.
            return tag.func_74779_i(NBT_SELECTED_MOB).ifBlank { null }
        }

        /** Stores [mobId] as the selected mob on [stack], or clears it when [mobId] is null/blank. */
        fun setSelectedMob(stack: ItemStack, mobId: String?) {
            // Attaches a fresh tag when there is none, even when only clearing, so a cleared stack
            // may keep an empty tag.
            val tag = stack.func_77978_p() ?: NBTTagCompound().also { stack.func_77982_d(it) }
            if (mobId.isNullOrBlank()) {
                tag.func_82580_o(NBT_SELECTED_MOB)
            } else {
                tag.func_74778_a(NBT_SELECTED_MOB, mobId)
            }
        }
    }
}
