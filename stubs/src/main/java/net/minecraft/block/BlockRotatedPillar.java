// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockRotatedPillar): no registry serves Minecraft.
package net.minecraft.block;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Minecraft's pillar also overrides rotation, swapping the X and Z axes on a 90-degree turn. This
 * stub has no rotation override of its own, so a rotated structure keeps each pillar's axis.
 */
public class BlockRotatedPillar extends Block {
    public static final PropertyEnum<EnumFacing.Axis> field_176298_M = PropertyEnum.func_177709_a("axis", EnumFacing.Axis.class);

    protected BlockRotatedPillar(Material material) { super(material); }

    protected BlockRotatedPillar(Material material, MapColor color) { super(material, color); }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176298_M); }

    @Override public IBlockState func_176203_a(int meta) {
        int i = meta & 12;
        return func_176223_P().func_177226_a(field_176298_M, i == 4 ? EnumFacing.Axis.X : i == 8 ? EnumFacing.Axis.Z : EnumFacing.Axis.Y);
    }

    @Override public int func_176201_c(IBlockState state) {
        EnumFacing.Axis a = state.func_177229_b(field_176298_M);
        return a == EnumFacing.Axis.X ? 4 : a == EnumFacing.Axis.Z ? 8 : 0;
    }

    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return super.func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer).func_177226_a(field_176298_M, facing.func_176740_k());
    }

    @Override protected ItemStack func_180643_i(IBlockState state) { return new ItemStack(Item.func_150898_a(this)); }
}
