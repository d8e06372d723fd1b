package gg.selleria.mobsystem.block.shape

import java.util.Random

import net.minecraft.block.state.IBlockState
import net.minecraft.creativetab.CreativeTabs
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.NonNullList
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * The double slab of a group. It drops and picks as its [half] slab and
 * has **no creative-menu entry** (`getSubBlocks` is a no-op below).
 */
class PackedDoubleSlabBlock(private val half: PackedHalfSlabBlock) : PackedSlabBlock() {

    override fun func_176552_j(): Boolean = true

    /**
     * Breaking this block drops the half-slab item, never this block's own item.
     */
    override fun func_180660_a(state: IBlockState, rand: Random, fortune: Int): Item = Item.func_150898_a(half)

    /**
     * Pick-block gives the half slab, with this state's variant slot as damage.
     */
    override fun func_185473_a(world: World, pos: BlockPos, state: IBlockState): ItemStack =
        ItemStack(half, 1, variants.slotOf(state))

    /**
     * The half slab holds the creative entries.
     */
    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) = Unit
}
