// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockDoor): no registry serves Minecraft.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockDoor extends Block {
    public static final PropertyDirection field_176520_a = BlockHorizontal.field_185512_D;
    public static final PropertyBool field_176519_b = PropertyBool.func_177716_a("open");
    public static final PropertyEnum<EnumHingePosition> field_176521_M = PropertyEnum.func_177709_a("hinge", EnumHingePosition.class);
    public static final PropertyBool field_176522_N = PropertyBool.func_177716_a("powered");
    public static final PropertyEnum<EnumDoorHalf> field_176523_O = PropertyEnum.func_177709_a("half", EnumDoorHalf.class);
    private static final AxisAlignedBB SOUTH = new AxisAlignedBB(0, 0, 0, 1, 1, 0.1875), NORTH = new AxisAlignedBB(0, 0, 0.8125, 1, 1, 1),
        WEST = new AxisAlignedBB(0.8125, 0, 0, 1, 1, 1), EAST = new AxisAlignedBB(0, 0, 0, 0.1875, 1, 1);

    protected BlockDoor(Material material) {
        super(material);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176520_a, EnumFacing.NORTH).func_177226_a(field_176519_b, false)
            .func_177226_a(field_176521_M, EnumHingePosition.LEFT).func_177226_a(field_176522_N, false).func_177226_a(field_176523_O, EnumDoorHalf.LOWER));
    }

    @Override protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176523_O, field_176520_a, field_176519_b, field_176521_M, field_176522_N);
    }

    @Override public IBlockState func_176203_a(int meta) {
        IBlockState s = func_176223_P();
        return (meta & 8) > 0
            ? s.func_177226_a(field_176523_O, EnumDoorHalf.UPPER).func_177226_a(field_176521_M, (meta & 1) > 0 ? EnumHingePosition.RIGHT : EnumHingePosition.LEFT).func_177226_a(field_176522_N, (meta & 2) > 0)
            : s.func_177226_a(field_176523_O, EnumDoorHalf.LOWER).func_177226_a(field_176520_a, EnumFacing.func_176731_b(meta & 3).func_176735_f()).func_177226_a(field_176519_b, (meta & 4) > 0);
    }

    @Override public int func_176201_c(IBlockState state) {
        if (state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER)
            return 8 | (state.func_177229_b(field_176521_M) == EnumHingePosition.RIGHT ? 1 : 0) | (state.func_177229_b(field_176522_N) ? 2 : 0);
        return state.func_177229_b(field_176520_a).func_176746_e().func_176736_b() | (state.func_177229_b(field_176519_b) ? 4 : 0);
    }

    /** Each half stores part of the door; the actual state joins both. */
    @Override public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state.func_177229_b(field_176523_O) == EnumDoorHalf.LOWER) {
            IBlockState up = world.func_180495_p(pos.func_177984_a());
            if (up.func_177230_c() == this) state = state.func_177226_a(field_176521_M, up.func_177229_b(field_176521_M)).func_177226_a(field_176522_N, up.func_177229_b(field_176522_N));
        } else {
            IBlockState down = world.func_180495_p(pos.func_177977_b());
            if (down.func_177230_c() == this) state = state.func_177226_a(field_176520_a, down.func_177229_b(field_176520_a)).func_177226_a(field_176519_b, down.func_177229_b(field_176519_b));
        }
        return state;
    }

    /**
     * Unlike Minecraft, toggling here plays no open or close sound and asks for no render update.
     */
    @Override public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (field_149764_J == Material.field_151573_f) return false;
        BlockPos low = state.func_177229_b(field_176523_O) == EnumDoorHalf.LOWER ? pos : pos.func_177977_b();
        IBlockState ls = pos.equals(low) ? state : world.func_180495_p(low);
        if (ls.func_177230_c() != this) return false;
        world.func_180501_a(low, ls.func_177231_a(field_176519_b), 10);
        return true;
    }

    /** A half without its partner goes away. */
    @Override public void func_189540_a(IBlockState state, World world, BlockPos pos, Block from, BlockPos fromPos) {
        boolean upper = state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER;
        if (world.func_180495_p(upper ? pos.func_177977_b() : pos.func_177984_a()).func_177230_c() != this) {
            if (!upper) func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }

    /**
     * Minecraft also rejects the top build height and a floor that is not solid on top; this stub
     * checks only that both cells can be placed into.
     */
    @Override public boolean func_176196_c(World world, BlockPos pos) { return super.func_176196_c(world, pos) && super.func_176196_c(world, pos.func_177984_a()); }

    /**
     * Minecraft's lower half drops the matching door item; this stub hands the lower half to the
     * base block's drop.
     */
    @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER ? net.minecraft.init.Items.field_190931_a : super.func_180660_a(state, rand, fortune);
    }

    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        state = state.func_185899_b(world, pos);
        boolean closed = !state.func_177229_b(field_176519_b), right = state.func_177229_b(field_176521_M) == EnumHingePosition.RIGHT;
        switch (state.func_177229_b(field_176520_a)) {
            case SOUTH: return closed ? SOUTH : right ? EAST : WEST;
            case WEST: return closed ? WEST : right ? SOUTH : NORTH;
            case NORTH: return closed ? NORTH : right ? WEST : EAST;
            default: return closed ? EAST : right ? NORTH : SOUTH;
        }
    }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public EnumPushReaction func_149656_h(IBlockState state) { return EnumPushReaction.DESTROY; }

    @Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }

    public enum EnumDoorHalf implements IStringSerializable {
        UPPER, LOWER;

        @Override public String toString() { return func_176610_l(); }

        @Override public String func_176610_l() { return this == UPPER ? "upper" : "lower"; }
    }

    public enum EnumHingePosition implements IStringSerializable {
        LEFT, RIGHT;

        @Override public String toString() { return func_176610_l(); }

        @Override public String func_176610_l() { return this == LEFT ? "left" : "right"; }
    }
}
