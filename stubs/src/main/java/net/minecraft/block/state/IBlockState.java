// Stand-in for Minecraft 1.12.2 (net.minecraft.block.state.IBlockState, with IBlockProperties and IBlockBehaviors folded in): no registry serves Minecraft.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;

public interface IBlockState {
    Collection<IProperty<?>> func_177227_a();

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    <T extends Comparable<T>> IBlockState func_177231_a(IProperty<T> property);

    ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();

    Block func_177230_c();

    default Material func_185904_a() { return func_177230_c().func_149688_o(this); }

    default int func_185891_c() { return func_177230_c().func_149717_k(this); }

    default int func_185906_d() { return func_177230_c().func_149750_m(this); }

    default int getLightValue(IBlockAccess world, BlockPos pos) { return func_177230_c().getLightValue(this, world, pos); }

    default boolean func_185914_p() { return func_177230_c().func_149662_c(this); }

    default IBlockState func_185899_b(IBlockAccess world, BlockPos pos) { return func_177230_c().func_176221_a(this, world, pos); }

    default AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos) { return func_177230_c().func_180646_a(this, world, pos); }

    default AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return func_177230_c().func_185496_a(this, world, pos); }

    default Vec3d func_191059_e(IBlockAccess world, BlockPos pos) { return func_177230_c().func_190949_e(this, world, pos); }

    default BlockFaceShape func_193401_d(IBlockAccess world, BlockPos pos, EnumFacing face) {
        return func_177230_c().func_193383_a(world, this, pos, face);
    }

}
