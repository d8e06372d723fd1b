package gg.selleria.mobsystem.block

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.shrine.ShrineEffect
import gg.selleria.mobsystem.shrine.ShrineEffects
import gg.selleria.mobsystem.shrine.ShrineParams
import gg.selleria.mobsystem.tileentity.TileShrine
import gg.selleria.multiblock.api.MultiblockPlacement
import gg.selleria.multiblock.api.MultiblockShape

import net.minecraft.block.Block
import net.minecraft.block.ITileEntityProvider
import net.minecraft.block.material.EnumPushReaction
import net.minecraft.block.material.Material
import net.minecraft.block.state.IBlockState
import net.minecraft.client.Minecraft
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.EnumBlockRenderType
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.RayTraceResult
import net.minecraft.util.math.Vec3d
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

/**
 * The shrine. An unbreakable multiblock anchor whose collision, ray trace and selection box follow the current shape of
 * the [TileShrine]'s multiblock. A hand-placed shrine assembles its footprint and, if it has no effect yet, draws one.
 */
class BlockShrine : Block(Material.field_151576_e), ITileEntityProvider {

    /**
     * Hardness makes it unbreakable by players, and the huge resistance stops explosions from
     * removing the multiblock's anchor.
     */
    init {
        func_149722_s()
        func_149752_b(6_000_000f)
    }

    override fun func_149915_a(world: World, meta: Int): TileEntity = TileShrine()

    // The anchor's TESR draws the shrine.
    override fun func_149645_b(state: IBlockState): EnumBlockRenderType = EnumBlockRenderType.ENTITYBLOCK_ANIMATED
    /**
     * Not opaque and not a full cube, so neighbouring faces still render and light passes around
     * the non-cubic shape.
     */
    override fun func_149662_c(state: IBlockState) = false
    override fun func_149686_d(state: IBlockState) = false

    // Pistons cannot push it.
    override fun func_149656_h(state: IBlockState): EnumPushReaction = EnumPushReaction.BLOCK

    // Collision comes from the multiblock shape instead (see func_185477_a).
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? = Block.field_185506_k

    override fun func_185477_a(
        state: IBlockState, world: World, pos: BlockPos, entityBox: AxisAlignedBB,
        collidingBoxes: MutableList<AxisAlignedBB>, entity: Entity?, isActualState: Boolean,
    ) {
        // Without the tile no boxes are added, so nothing collides here.
        val tile = world.func_175625_s(pos) as? TileShrine ?: return
        tile.multiblock.currentShape().addCollision(pos, entityBox, collidingBoxes)
    }

    override fun func_180636_a(
        blockState: IBlockState, world: World, pos: BlockPos, start: Vec3d, end: Vec3d,
    ): RayTraceResult? {
        // A missing tile falls back to the plain single-cube trace.
        val tile = world.func_175625_s(pos) as? TileShrine ?: return super.func_180636_a(blockState, world, pos, start, end)
        val shape = tile.multiblock.currentShape()
        return shape.rayTrace(pos, start, end, pos)
    }

    /** The bounding box follows the multiblock's current shape. */
    override fun func_185496_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB {
        val tile = world.func_175625_s(pos) as? TileShrine ?: return super.func_185496_a(state, world, pos)
        // This box is block-relative, hence ORIGIN; the client selection box below is in world
        // coordinates, hence pos.
        return tile.multiblock.currentShape().bounds(ORIGIN)
    }

    @SideOnly(Side.CLIENT)
    override fun func_180640_a(state: IBlockState, world: World, pos: BlockPos): AxisAlignedBB {
        val tile = world.func_175625_s(pos) as? TileShrine ?: return super.func_180640_a(state, world, pos)
        val shape: MultiblockShape = tile.multiblock.currentShape()
        // The client player is null until a world is joined.
        val player = Minecraft.func_71410_x().field_71439_g
            ?: return shape.bounds(pos) // no local player
        val eye: Vec3d = player.func_174824_e(1.0f)
        // The look ray ends REACH blocks from the eye; looking straight down from eye height 65.62
        // it ends at 57.62.
        val look: Vec3d = eye.func_178787_e(player.func_70676_i(1.0f).func_186678_a(REACH))
        // Highlight only the targeted part; fall back to the whole shape.
        shape.hitBox(pos, eye, look)?.let { return it.func_186662_g(SELECTION_EPSILON) }
        return shape.bounds(pos)
    }

    /**
     * Every position of TileShrine.SHAPE around pos must be unblocked, so the item is refused
     * before assemble() could fail.
     */
    override fun func_176196_c(world: World, pos: BlockPos) =
        super.func_176196_c(world, pos) &&
                MultiblockPlacement.blockingPositions(world, pos, TileShrine.SHAPE, pos).isEmpty()

    override fun func_180633_a(world: World, pos: BlockPos, state: IBlockState, placer: EntityLivingBase?, stack: ItemStack) {
        super.func_180633_a(world, pos, state, placer, stack)
        // Assembly and the effect draw run only on the server.
        if (world.field_72995_K) return
        val tile = world.func_175625_s(pos) as? TileShrine ?: return
        // Hand-placed shrines always face NORTH, and the facing is set before assembly.
        tile.multiblock.setFacing(EnumFacing.NORTH)
        // assemble() fails when the footprint is not clear.
        if (!tile.multiblock.assemble()) {
            MobSystemMod.LOG.info("[Shrine] footprint at {} is not clear; refusing the shrine", pos)
            world.func_175655_b(pos, true) // destroys the shrine and drops it
            return
        }
        // A shrine without an effect draws one from the configured weights.
        if (tile.effect == null) {
            val effect: ShrineEffect = ShrineEffects.drawOrUniform(MobSystemConfig.Shrines.weights(), world.field_73012_v)
            val param = ShrineParams.roll(effect, world.field_73012_v)
            tile.applyEffect(effect, param)
            MobSystemMod.LOG.info("[Shrine] hand-placed shrine at {} drew the {} effect (param {})", pos, effect.id, param)
        }
    }

    /** Breaking the shrine disassembles its multiblock. */
    override fun func_180663_b(world: World, pos: BlockPos, state: IBlockState) {
        val tile = world.func_175625_s(pos) as? TileShrine
        // A missing tile skips disassembly, but super still removes the block.
        tile?.multiblock?.disassemble()
        super.func_180663_b(world, pos, state)
    }

    override fun func_180639_a(
        world: World, pos: BlockPos, state: IBlockState, player: EntityPlayer,
        hand: EnumHand, facing: EnumFacing, hitX: Float, hitY: Float, hitZ: Float,
    ): Boolean {
        // The server hands the activation to the proxy; both sides report it as handled.
        if (!world.field_72995_K) MobSystemMod.proxy.activateShrine(world, pos, player)
        // Returning true on both sides keeps the held item from also being used on this click.
        return true
    }

    private companion object {
        /** Origin position for the block-relative bounding box. */
        val ORIGIN = BlockPos(0, 0, 0)

        /** Tiny outward growth of the client selection box. */
        const val SELECTION_EPSILON = 0.0020000000949949026

        /** Look-ray length for picking which part is targeted. */
        const val REACH = 8.0
    }
}
