// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockTorch): no registry serves Minecraft.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockTorch extends Block {
    public static final PropertyDirection field_176596_a = PropertyDirection.func_177712_a("facing", f -> f != EnumFacing.DOWN);
    private static final AxisAlignedBB STANDING = new AxisAlignedBB(0.4, 0, 0.4, 0.6, 0.6, 0.6), NORTH = new AxisAlignedBB(0.35, 0.2, 0.7, 0.65, 0.8, 1),
        SOUTH = new AxisAlignedBB(0.35, 0.2, 0, 0.65, 0.8, 0.3), WEST = new AxisAlignedBB(0.7, 0.2, 0.35, 1, 0.8, 0.65), EAST = new AxisAlignedBB(0, 0.2, 0.35, 0.3, 0.8, 0.65);
    private static final EnumFacing[] BY_META = {EnumFacing.UP, EnumFacing.EAST, EnumFacing.WEST, EnumFacing.SOUTH, EnumFacing.NORTH, EnumFacing.UP};

    protected BlockTorch() {
        super(Material.field_151594_q);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176596_a, EnumFacing.UP));
        func_149675_a(true);
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176596_a); }

    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176596_a, BY_META[Math.max(0, Math.min(meta, 5))]); }

    @Override public int func_176201_c(IBlockState state) {
        int i = java.util.Arrays.asList(BY_META).lastIndexOf(state.func_177229_b(field_176596_a));
        return i < 1 ? 5 : i;
    }

    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The clicked side is taken as is, with only down mapped to up, and support is never
        // checked. Minecraft keeps the clicked side only if it can hold the torch, otherwise tries
        // each horizontal side, and then falls back to standing.
        return func_176223_P().func_177226_a(field_176596_a, facing == EnumFacing.DOWN ? EnumFacing.UP : facing);
    }

    private boolean supported(World world, BlockPos pos, EnumFacing facing) {
        BlockPos on = pos.func_177972_a(facing.func_176734_d());
        // Only a solid face counts here. Minecraft also lets a standing torch rest on some
        // non-solid tops, such as glass and fences, and refuses certain blocks as side supports
        // even when their face is solid.
        return world.func_180495_p(on).func_193401_d(world, on, facing) == BlockFaceShape.SOLID;
    }

    @Override public void func_176213_c(World world, BlockPos pos, IBlockState state) { func_176593_f(world, pos, state); }

    @Override public void func_189540_a(IBlockState state, World world, BlockPos pos, Block from, BlockPos fromPos) { func_176592_e(world, pos, state); }

    /** True when the torch was dropped because it lost its support. */
    protected boolean func_176592_e(World world, BlockPos pos, IBlockState state) { return !func_176593_f(world, pos, state); }

    /** False (and the torch dropped) when nothing holds it. */
    protected boolean func_176593_f(World world, BlockPos pos, IBlockState state) {
        if (state.func_177230_c() == this && supported(world, pos, state.func_177229_b(field_176596_a))) return true;
        if (world.func_180495_p(pos).func_177230_c() == this) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
        return false;
    }

    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        switch (state.func_177229_b(field_176596_a)) {
            case NORTH: return NORTH;
            case SOUTH: return SOUTH;
            case WEST: return WEST;
            case EAST: return EAST;
            default: return STANDING;
        }
    }

    @Override public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
}
