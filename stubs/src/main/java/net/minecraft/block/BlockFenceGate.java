// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockFenceGate): no registry serves Minecraft.
package net.minecraft.block;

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

public class BlockFenceGate extends BlockHorizontal {
    public static final PropertyBool field_176466_a = PropertyBool.func_177716_a("open");
    public static final PropertyBool field_176465_b = PropertyBool.func_177716_a("powered");
    public static final PropertyBool field_176467_M = PropertyBool.func_177716_a("in_wall");
    private static final AxisAlignedBB ALONG_X = new AxisAlignedBB(0, 0, 0.375, 1, 1, 0.625), ALONG_Z = new AxisAlignedBB(0.375, 0, 0, 0.625, 1, 1);

    public BlockFenceGate(BlockPlanks.EnumType type) {
        super(Material.field_151575_d, type.func_181070_c());
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176466_a, false).func_177226_a(field_176465_b, false).func_177226_a(field_176467_M, false));
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_185512_D, field_176466_a, field_176465_b, field_176467_M); }

    @Override public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_185512_D, EnumFacing.func_176731_b(meta)).func_177226_a(field_176466_a, (meta & 4) != 0).func_177226_a(field_176465_b, (meta & 8) != 0);
    }

    @Override public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_185512_D).func_176736_b() | (state.func_177229_b(field_176466_a) ? 4 : 0) | (state.func_177229_b(field_176465_b) ? 8 : 0);
    }

    /**
     * Minecraft opens and powers a gate placed on a powered cell; this stub ignores power.
     */
    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176223_P().func_177226_a(field_185512_D, placer.func_174811_aO());
    }

    /**
     * Minecraft turns a closed gate to swing away from the player when opening and plays a sound;
     * this stub only flips open.
     */
    @Override public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        world.func_180501_a(pos, state.func_177231_a(field_176466_a), 10);
        return true;
    }

    /**
     * Unlike Minecraft, nothing here sets in_wall or lowers the box for a gate between walls.
     */
    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_177229_b(field_185512_D).func_176740_k() == EnumFacing.Axis.X ? ALONG_Z : ALONG_X;
    }

    @Override public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_177229_b(field_176466_a) ? field_185506_k : func_185496_a(state, world, pos).func_186666_e(1.5);
    }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return face.func_176740_k() != EnumFacing.Axis.Y && face.func_176740_k() != state.func_177229_b(field_185512_D).func_176740_k() ? BlockFaceShape.MIDDLE_POLE : BlockFaceShape.UNDEFINED;
    }
}
