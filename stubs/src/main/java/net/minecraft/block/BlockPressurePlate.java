// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockPressurePlate): no registry serves Minecraft.
package net.minecraft.block;

import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockPressurePlate extends Block {
    public static final PropertyBool field_176580_a = PropertyBool.func_177716_a("powered");
    private static final AxisAlignedBB PRESSED = new AxisAlignedBB(0.0625, 0, 0.0625, 0.9375, 0.03125, 0.9375), UNPRESSED = new AxisAlignedBB(0.0625, 0, 0.0625, 0.9375, 0.0625, 0.9375);
    /**
     * This value is stored but never read in this stub, which has no entity detection or redstone
     * output. In Minecraft it decides whether any entity or only living mobs press the plate.
     */
    private final Sensitivity sensitivity;

    protected BlockPressurePlate(Material material, Sensitivity sensitivity) {
        super(material);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176580_a, false));
        this.sensitivity = sensitivity;
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176580_a); }

    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176580_a, meta == 1); }

    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176580_a) ? 1 : 0; }

    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_177229_b(field_176580_a) ? PRESSED : UNPRESSED; }

    @Override public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public EnumPushReaction func_149656_h(IBlockState state) { return EnumPushReaction.DESTROY; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }

    public enum Sensitivity { EVERYTHING, MOBS }
}
