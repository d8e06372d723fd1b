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
        val LEVEL: PropertyInteger = PropertyInteger.create("level", 0, 15)
    }

    init {
        setSoundType(spec.preset.soundType)
        applyPreset(this, spec)

        // A freshly placed block defaults to full brightness, level 15.
        defaultState = blockState.baseState.withProperty(LEVEL, 15)
        fullBlock = false
        setLightOpacity(0)
    }

    override fun createBlockState(): BlockStateContainer =
        BlockStateContainer(this, LEVEL)

    /**
     * Masking keeps the value inside LEVEL's 0-15 range, which withProperty would otherwise
     * reject; e.g. meta 17 becomes level 1.
     */
    override fun getStateFromMeta(meta: Int): IBlockState =
        defaultState.withProperty(LEVEL, meta and 0xF)

    /**
     * Meta and level are the same number, one to one, so this round-trips with getStateFromMeta
     * for 0-15.
     */
    override fun getMetaFromState(state: IBlockState): Int =
        state.getValue(LEVEL)

    /** Returns the dynamic light level from blockstate. */
    override fun getLightValue(state: IBlockState, world: IBlockAccess, pos: BlockPos): Int =
        state.getValue(LEVEL)

    /**
     * The dropped stack's damage equals the light level, e.g. a level 7 block drops damage 7.
     */
    override fun damageDropped(state: IBlockState): Int = getMetaFromState(state)

    override fun getSubBlocks(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        // One creative stack is added per meta that the LIGHT shape lists.
        Shape.LIGHT.subtypeMetas.forEach { items.add(ItemStack(this, 1, it)) }
    }

    /** No model is rendered in the world. */
    override fun getRenderType(state: IBlockState): EnumBlockRenderType = EnumBlockRenderType.INVISIBLE

    override fun getBlockLayer(): BlockRenderLayer = BlockRenderLayer.CUTOUT

    /**
     * With no collision box, entities pass straight through the block.
     */
    override fun getCollisionBoundingBox(
        state: IBlockState,
        world: IBlockAccess,
        pos: BlockPos
    ): AxisAlignedBB? = NULL_AABB

    /** Only creative players (or no player at all) can target the block. */
    @SideOnly(Side.CLIENT)
    override fun isCollidable(): Boolean {
        val player: EntityPlayerSP? = Minecraft.getMinecraft().player
        return player?.isCreative ?: true
    }

    override fun isOpaqueCube(state: IBlockState): Boolean = false

    override fun isFullCube(state: IBlockState): Boolean = false

    override fun getBlockFaceShape(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ): BlockFaceShape = BlockFaceShape.UNDEFINED
}
