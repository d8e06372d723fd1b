// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockFence): no registry serves Minecraft.
package net.minecraft.block;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockFence extends Block {
    public static final PropertyBool field_176526_a = PropertyBool.func_177716_a("north");
    public static final PropertyBool field_176525_b = PropertyBool.func_177716_a("east");
    public static final PropertyBool field_176527_M = PropertyBool.func_177716_a("south");
    public static final PropertyBool field_176528_N = PropertyBool.func_177716_a("west");
    private static final AxisAlignedBB POST = new AxisAlignedBB(0.375, 0, 0.375, 0.625, 1, 0.625);

    public BlockFence(Material material, MapColor color) {
        super(material, color);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176526_a, false).func_177226_a(field_176525_b, false)
            .func_177226_a(field_176527_M, false).func_177226_a(field_176528_N, false));
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176526_a, field_176525_b, field_176528_N, field_176527_M); }

    @Override public int func_176201_c(IBlockState state) { return 0; }

    /**
     * Unlike Minecraft, this stub never works out connections from neighbours, so all four side
     * properties stay false and the box is always the bare post.
     */
    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return POST; }

    @Override public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return POST.func_186666_e(1.5); }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return face.func_176740_k() != EnumFacing.Axis.Y ? BlockFaceShape.MIDDLE_POLE : BlockFaceShape.CENTER;
    }
}
