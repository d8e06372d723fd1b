/*
 * An invisible light-emitting block whose brightness, 0 to 15, lives in its single LEVEL property
 * and maps one-to-one onto metadata. The item damage value, the creative tab entries and the
 * emitted light all read that level, so a dropped item's damage equals the block's level. It has
 * no collision box and renders nothing. On the client it can only be targeted by creative players
 * or when no player exists.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.Shape

import kotlin.jvm.JvmField

import net.minecraft.block.Block
import net.minecraft.block.properties.PropertyInteger
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.client.Minecraft
import net.minecraft.client.entity.EntityPlayerSP
import net.minecraft.creativetab.CreativeTabs
import net.minecraft.item.ItemStack
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumBlockRenderType
import net.minecraft.util.EnumFacing
import net.minecraft.util.NonNullList
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

class LightBlock(spec: BlockSpec) : Block(spec.preset.material) {

    companion object {
        /** Light emission level: 0-15 */
        @JvmField
        val LEVEL: PropertyInteger = PropertyInteger.func_177719_a("level", 0, 15)
    }

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)

        // The default state glows at full brightness 15. The block is not full and has light
        // opacity 0, so it never blocks or dims surrounding light.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(LEVEL, 15))
        field_149787_q = false
        func_149713_g(0)
    }

    override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, LEVEL)

    /**
     * Only the low four bits are kept, so any meta falls inside LEVEL's 0-15 range; for example,
     * meta 19 gives level 3.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(LEVEL, meta and 0xF)

    override fun func_176201_c(state: IBlockState): Int =
        state.func_177229_b(LEVEL)

    /** Returns the dynamic light level from blockstate. */
    override fun getLightValue(state: IBlockState, world: IBlockAccess, pos: BlockPos): Int =
        state.func_177229_b(LEVEL)

    /**
     * Dropped items carry the block's level as their damage value, since it equals the meta.
     */
    override fun func_180651_a(state: IBlockState): Int = func_176201_c(state)

    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        // This adds one stack per entry in Shape.LIGHT.subtypeMetas, using each entry as the item
        // damage.
        Shape.LIGHT.subtypeMetas.forEach { items.add(ItemStack(this, 1, it)) }
    }

    /** No model is rendered in the world. */
    override fun func_149645_b(state: IBlockState): EnumBlockRenderType = EnumBlockRenderType.INVISIBLE

    override fun func_180664_k(): BlockRenderLayer = BlockRenderLayer.CUTOUT

    /**
     * There is no collision box, so entities pass straight through the block.
     */
    override fun func_180646_a(
        state: IBlockState,
        world: IBlockAccess,
        pos: BlockPos
    ): AxisAlignedBB? = field_185506_k

    /** Only creative players (or no player at all) can target the block. */
    @SideOnly(Side.CLIENT)
    override fun func_149703_v(): Boolean {
        // This reads the client's local player, so the result depends on who is viewing, not on
        // the block state. A null player falls back to true.
        val player: EntityPlayerSP? = Minecraft.func_71410_x().field_71439_g
        return player?.func_184812_l_() ?: true
    }

    override fun func_149662_c(state: IBlockState): Boolean = false

    override fun func_149686_d(state: IBlockState): Boolean = false

    /**
     * No face offers a solid attachment surface to neighbours.
     */
    override fun func_193383_a(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ): BlockFaceShape = BlockFaceShape.UNDEFINED
}
