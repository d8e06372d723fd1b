// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockTrapDoor): no registry serves Minecraft.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockTrapDoor extends Block {
    public static final PropertyDirection field_176284_a = BlockHorizontal.field_185512_D;
    public static final PropertyBool field_176283_b = PropertyBool.func_177716_a("open");
    public static final PropertyEnum<DoorHalf> field_176285_M = PropertyEnum.func_177709_a("half", DoorHalf.class);
    private static final AxisAlignedBB BOTTOM = new AxisAlignedBB(0, 0, 0, 1, 0.1875, 1), TOP = new AxisAlignedBB(0, 0.8125, 0, 1, 1, 1),
        OPEN_NORTH = new AxisAlignedBB(0, 0, 0.8125, 1, 1, 1), OPEN_SOUTH = new AxisAlignedBB(0, 0, 0, 1, 1, 0.1875),
        OPEN_WEST = new AxisAlignedBB(0.8125, 0, 0, 1, 1, 1), OPEN_EAST = new AxisAlignedBB(0, 0, 0, 0.1875, 1, 1);
    private static final EnumFacing[] BY_META = {EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST};

    protected BlockTrapDoor(Material material) {
        super(material);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176284_a, EnumFacing.NORTH).func_177226_a(field_176283_b, false).func_177226_a(field_176285_M, DoorHalf.BOTTOM));
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176284_a, field_176283_b, field_176285_M); }

    @Override public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176284_a, BY_META[meta & 3]).func_177226_a(field_176283_b, (meta & 4) != 0)
            .func_177226_a(field_176285_M, (meta & 8) == 0 ? DoorHalf.BOTTOM : DoorHalf.TOP);
    }

    @Override public int func_176201_c(IBlockState state) {
        return java.util.Arrays.asList(BY_META).indexOf(state.func_177229_b(field_176284_a)) | (state.func_177229_b(field_176283_b) ? 4 : 0)
            | (state.func_177229_b(field_176285_M) == DoorHalf.TOP ? 8 : 0);
    }

    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // Placement always leaves the trapdoor closed. Minecraft opens it at once when the
        // position is powered, and this stub has no redstone handling for later power changes
        // either.
        IBlockState s = func_176223_P();
        if (facing.func_176740_k().func_176722_c())
            return s.func_177226_a(field_176284_a, facing).func_177226_a(field_176285_M, hitY > 0.5F ? DoorHalf.TOP : DoorHalf.BOTTOM);
        return s.func_177226_a(field_176284_a, placer.func_174811_aO().func_176734_d()).func_177226_a(field_176285_M, facing == EnumFacing.UP ? DoorHalf.BOTTOM : DoorHalf.TOP);
    }

    @Override public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (field_149764_J == Material.field_151573_f) return false;
        // The open flag is toggled but no sound plays, unlike Minecraft, which plays the open or
        // close sound for the player.
        world.func_180501_a(pos, state.func_177231_a(field_176283_b), 2);
        return true;
    }

    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (!state.func_177229_b(field_176283_b)) return state.func_177229_b(field_176285_M) == DoorHalf.TOP ? TOP : BOTTOM;
        switch (state.func_177229_b(field_176284_a)) {
            case NORTH: return OPEN_NORTH;
            case SOUTH: return OPEN_SOUTH;
            case WEST: return OPEN_WEST;
            default: return OPEN_EAST;
        }
    }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        boolean top = state.func_177229_b(field_176285_M) == DoorHalf.TOP;
        return !state.func_177229_b(field_176283_b) && (face == EnumFacing.UP && top || face == EnumFacing.DOWN && !top) ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    public enum DoorHalf implements IStringSerializable {
        TOP("top"), BOTTOM("bottom");

        private final String name;

        DoorHalf(String name) { this.name = name; }

        @Override public String toString() { return name; }

        @Override public String func_176610_l() { return name; }
    }
}
