/*
 * Declares the double slab form paired with the HalfSlabBlock passed in. That half supplies both
 * the item dropped when broken and the stack returned when picked.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec

import java.util.Random

import net.minecraft.block.state.IBlockState
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * The double slab block; it drops and picks as its [half] slab.
 */
class DoubleSlabBlock(
    spec: BlockSpec,
    private val half: HalfSlabBlock,
) : SlabBlock(spec) {

    /**
     * This always returns true for this class, whatever the state.
     */
    override fun func_176552_j(): Boolean = true

    /**
     * The dropped item is the item form of half, found through Item.func_150898_a.
     */
    override fun func_180660_a(state: IBlockState, rand: Random, fortune: Int): Item =
        Item.func_150898_a(half)

    override fun func_185473_a(world: World, pos: BlockPos, state: IBlockState): ItemStack {
        return ItemStack(half)
    }
}
