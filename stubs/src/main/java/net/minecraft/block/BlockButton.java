// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockButton): no registry serves Minecraft.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class BlockButton extends BlockDirectional {
    public static final PropertyBool field_176584_b = PropertyBool.func_177716_a("powered");
    private static final AxisAlignedBB DOWN = new AxisAlignedBB(0.3125, 0.875, 0.375, 0.6875, 1, 0.625), UP = new AxisAlignedBB(0.3125, 0, 0.375, 0.6875, 0.125, 0.625),
        NORTH = new AxisAlignedBB(0.3125, 0.375, 0.875, 0.6875, 0.625, 1), SOUTH = new AxisAlignedBB(0.3125, 0.375, 0, 0.6875, 0.625, 0.125),
        WEST = new AxisAlignedBB(0.875, 0.375, 0.3125, 1, 0.625, 0.6875), EAST = new AxisAlignedBB(0, 0.375, 0.3125, 0.125, 0.625, 0.6875);
    private static final EnumFacing[] BY_META = {EnumFacing.DOWN, EnumFacing.EAST, EnumFacing.WEST, EnumFacing.SOUTH, EnumFacing.NORTH, EnumFacing.UP};
    private final boolean wooden;

    protected BlockButton(boolean wooden) {
        super(Material.field_151594_q);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176387_N, EnumFacing.NORTH).func_177226_a(field_176584_b, false));
        func_149675_a(true);
        this.wooden = wooden;
    }

    public int func_149738_a(World world) { return wooden ? 30 : 20; }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176387_N, field_176584_b); }

    @Override public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176387_N, BY_META[Math.min(meta & 7, 5)]).func_177226_a(field_176584_b, (meta & 8) > 0);
    }

    @Override public int func_176201_c(IBlockState state) {
        return java.util.Arrays.asList(BY_META).indexOf(state.func_177229_b(field_176387_N)) | (state.func_177229_b(field_176584_b) ? 8 : 0);
    }

    /**
     * Unlike Minecraft, which checks that the clicked face can hold a button and otherwise faces
     * it down, this stub always takes the clicked face.
     */
    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176223_P().func_177226_a(field_176387_N, facing);
    }

    /** Pressing powers the button until its scheduled tick releases it. */
    @Override public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (state.func_177229_b(field_176584_b)) return true;
        // Unlike Minecraft, pressing and releasing here notify no neighbours, and this stub gives
        // no redstone power, so nothing nearby reacts.
        world.func_180501_a(pos, state.func_177226_a(field_176584_b, true), 3);
        func_185615_a(player, world, pos);
        world.func_175684_a(pos, this, func_149738_a(world));
        return true;
    }

    @Override public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // Minecraft keeps a wooden button pressed while an arrow touches it; this stub releases
        // every button on its tick.
        if (world.field_72995_K || !state.func_177229_b(field_176584_b)) return;
        world.func_180501_a(pos, state.func_177226_a(field_176584_b, false), 3);
        func_185617_b(world, pos);
    }

    protected abstract void func_185615_a(EntityPlayer player, World world, BlockPos pos);

    protected abstract void func_185617_b(World world, BlockPos pos);

    /**
     * Minecraft uses a thinner box while pressed; this stub returns the same box in both states.
     */
    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        switch (state.func_177229_b(field_176387_N)) {
            case DOWN: return DOWN;
            case UP: return UP;
            case NORTH: return NORTH;
            case SOUTH: return SOUTH;
            case WEST: return WEST;
            default: return EAST;
        }
    }

    @Override public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
}
