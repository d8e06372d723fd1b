// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockVine): no registry serves Minecraft.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockVine extends Block {
    public static final PropertyBool field_176277_a = PropertyBool.func_177716_a("up");
    public static final PropertyBool field_176273_b = PropertyBool.func_177716_a("north");
    public static final PropertyBool field_176278_M = PropertyBool.func_177716_a("east");
    public static final PropertyBool field_176279_N = PropertyBool.func_177716_a("south");
    public static final PropertyBool field_176280_O = PropertyBool.func_177716_a("west");
    private static final AxisAlignedBB UP = new AxisAlignedBB(0, 0.9375, 0, 1, 1, 1), WEST = new AxisAlignedBB(0, 0, 0, 0.0625, 1, 1),
        EAST = new AxisAlignedBB(0.9375, 0, 0, 1, 1, 1), NORTH = new AxisAlignedBB(0, 0, 0, 1, 1, 0.0625), SOUTH = new AxisAlignedBB(0, 0, 0.9375, 1, 1, 1);

    public BlockVine() {
        super(Material.field_151582_l);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176277_a, false).func_177226_a(field_176273_b, false)
            .func_177226_a(field_176278_M, false).func_177226_a(field_176279_N, false).func_177226_a(field_176280_O, false));
        // Random ticks are turned on, but nothing here acts on them, and no neighbour check
        // removes unsupported faces. In Minecraft, vines spread on random ticks and lose faces
        // whose support is gone.
        func_149675_a(true);
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176277_a, field_176273_b, field_176278_M, field_176279_N, field_176280_O); }

    public static PropertyBool func_176267_a(EnumFacing side) {
        switch (side) {
            case UP: return field_176277_a;
            case NORTH: return field_176273_b;
            case SOUTH: return field_176279_N;
            case WEST: return field_176280_O;
            case EAST: return field_176278_M;
            default: throw new IllegalArgumentException(side + " is an invalid choice");
        }
    }

    @Override public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176279_N, (meta & 1) > 0).func_177226_a(field_176280_O, (meta & 2) > 0)
            .func_177226_a(field_176273_b, (meta & 4) > 0).func_177226_a(field_176278_M, (meta & 8) > 0);
    }

    @Override public int func_176201_c(IBlockState state) {
        return (state.func_177229_b(field_176279_N) ? 1 : 0) | (state.func_177229_b(field_176280_O) ? 2 : 0)
            | (state.func_177229_b(field_176273_b) ? 4 : 0) | (state.func_177229_b(field_176278_M) ? 8 : 0);
    }

    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        IBlockState s = func_176223_P();
        return facing.func_176740_k().func_176722_c() ? s.func_177226_a(func_176267_a(facing.func_176734_d()), true) : s;
    }

    @Override public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) {
        return side != EnumFacing.DOWN && side != EnumFacing.UP && func_193395_a(world, pos, side);
    }

    /** Whether the block behind the given side (seen from pos) offers a solid face to hang on. */
    public boolean func_193395_a(World world, BlockPos pos, EnumFacing facing) {
        BlockPos behind = pos.func_177972_a(facing.func_176734_d());
        // Only the face shape is checked. Minecraft also rejects some blocks that have a solid
        // face and additionally looks at the block above pos.
        return world.func_180495_p(behind).func_193401_d(world, behind, facing) == BlockFaceShape.SOLID;
    }

    @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) { return net.minecraft.init.Items.field_190931_a; }

    @Override public int func_149745_a(Random rand) { return 0; }

    @Override public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return true; }

    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        AxisAlignedBB box = null;
        // Up is read from the stored state only. Meta never carries it, and nothing here derives
        // it from the block above the way Minecraft's actual state does.
        if (state.func_177229_b(field_176277_a)) box = UP;
        if (state.func_177229_b(field_176273_b)) box = box == null ? NORTH : box.func_111270_a(NORTH);
        if (state.func_177229_b(field_176278_M)) box = box == null ? EAST : box.func_111270_a(EAST);
        if (state.func_177229_b(field_176279_N)) box = box == null ? SOUTH : box.func_111270_a(SOUTH);
        if (state.func_177229_b(field_176280_O)) box = box == null ? WEST : box.func_111270_a(WEST);
        return box == null ? field_185505_j : box;
    }

    @Override public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return true; }

    @Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
}
