package gg.selleria.mobsystem.block

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.tileentity.TileCheckpointMarker

import net.minecraft.block.Block
import net.minecraft.block.ITileEntityProvider
import net.minecraft.block.material.Material
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TextComponentTranslation
import net.minecraft.util.text.TextFormatting
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

// An unbreakable checkpoint marker without collision carrying a [TileCheckpointMarker]. Server-side, placing and removing
// it is reported to the proxy; a placement the proxy refuses is undone and the placing player is told why.
class BlockCheckpointMarker : Block(Material.field_151576_e), ITileEntityProvider {

    init {
        func_149722_s() // unbreakable
        func_149752_b(6_000_000f) // blast resistance
        // Opacity 0 lets light pass through the marker.
        func_149713_g(0) // opacity
    }

    override fun func_149915_a(world: World, meta: Int): TileEntity = TileCheckpointMarker()

    override fun func_149662_c(state: IBlockState): Boolean = false
    override fun func_149686_d(state: IBlockState): Boolean = false

    // No collision box.
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? =
        Block.field_185506_k

    override fun func_176213_c(world: World, pos: BlockPos, state: IBlockState) {
        if (world.field_72995_K) return
        MobSystemMod.proxy.onCheckpointMarkerAdded(world, pos)
    }

    // When the proxy refuses checkpoint edits in this world, the placed block is removed again and the placing player
    // gets the refusal as a red action-bar message.
    override fun func_180633_a(world: World, pos: BlockPos, state: IBlockState, placer: EntityLivingBase?, stack: ItemStack) {
        // The base placement handling runs even when the placement is then refused.
        super.func_180633_a(world, pos, state, placer, stack)
        if (world.field_72995_K) return
        // A null refusal means the edit is allowed and the marker stays.
        val refusal = MobSystemMod.proxy.checkpointEditRefusal(world) ?: return
        // Removing the block runs the removal hook below, so the proxy is told of both the add and
        // the removal.
        world.func_175698_g(pos)
        // A non-player placer still loses the block but gets no message.
        val player = placer as? EntityPlayer ?: return
        if (player is EntityPlayerMP && player.field_71135_a == null) return // no connection to send to
        // The refusal string is used as a translation key with no format arguments.
        val line: ITextComponent = TextComponentTranslation(refusal, *arrayOf<Any>())
        line.func_150256_b().func_150238_a(TextFormatting.RED)
        player.func_146105_b(line, true)
    }

    override fun func_180663_b(world: World, pos: BlockPos, state: IBlockState) {
        // This is reported before super, so the tile entity is still in the world during the proxy
        // call.
        if (!world.field_72995_K) MobSystemMod.proxy.onCheckpointMarkerRemoved(world, pos)
        super.func_180663_b(world, pos, state)
    }
}
