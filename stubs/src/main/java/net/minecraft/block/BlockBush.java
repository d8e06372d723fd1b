// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockBush): no registry serves Minecraft.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockBush extends Block {
    protected static final AxisAlignedBB field_185515_b = new AxisAlignedBB(0.3, 0, 0.3, 0.7, 0.6, 0.7);

    public BlockBush() { this(Material.field_151585_k); }

    protected BlockBush(Material material) { this(material, material.func_151565_r()); }

    protected BlockBush(Material material, MapColor color) {
        super(material, color);
        // Minecraft's constructor also puts the block in the decorations creative tab after
        // turning on random ticks; this stub only turns on random ticks and sets no tab.
        func_149675_a(true);
    }

    @Override public boolean func_176196_c(World world, BlockPos pos) {
        return super.func_176196_c(world, pos) && func_185514_i(world.func_180495_p(pos.func_177977_b()));
    }

    protected boolean func_185514_i(IBlockState soil) {
        Block b = soil.func_177230_c();
        // Only grass and dirt count as soil in this stub. In Minecraft, farmland also sustains a
        // bush, so a plant on farmland that survives there would be dropped here on its next
        // neighbour update or random tick.
        return b == net.minecraft.init.Blocks.field_150349_c || b == net.minecraft.init.Blocks.field_150346_d;
    }

    @Override public void func_189540_a(IBlockState state, World world, BlockPos pos, Block from, BlockPos fromPos) { func_176475_e(world, pos, state); }

    @Override public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) { func_176475_e(world, pos, state); }

    protected void func_176475_e(World world, BlockPos pos, IBlockState state) {
        if (!func_180671_f(world, pos, state)) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }

    public boolean func_180671_f(World world, BlockPos pos, IBlockState state) { return func_185514_i(world.func_180495_p(pos.func_177977_b())); }

    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185515_b; }

    @Override public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
}
