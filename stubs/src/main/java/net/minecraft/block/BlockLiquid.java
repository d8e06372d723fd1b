// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockLiquid): no registry serves Minecraft.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.util.EnumBlockRenderType;

public abstract class BlockLiquid extends Block {
    public static final PropertyInteger field_176367_b = PropertyInteger.func_177719_a("level", 0, 15);

    /**
     * Unlike Minecraft, whose constructor also sets level 0 as the default state and turns on
     * random ticks, this stub only passes the material on, and it defines no flow or ticking.
     */
    protected BlockLiquid(Material material) { super(material); }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176367_b); }

    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176367_b, meta); }

    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176367_b); }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }

    @Override public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.LIQUID; }

    @Override public BlockRenderLayer func_180664_k() { return field_149764_J == Material.field_151586_h ? BlockRenderLayer.TRANSLUCENT : BlockRenderLayer.SOLID; }

    @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) { return net.minecraft.init.Items.field_190931_a; }

    @Override public int func_149745_a(Random rand) { return 0; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
}
