// Stand-in for Minecraft 1.12.2 (net.minecraft.block.BlockWall): no registry serves Minecraft.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.IBlockAccess;

public class BlockWall extends Block {
    public static final PropertyBool field_176256_a = PropertyBool.func_177716_a("up");
    public static final PropertyBool field_176254_b = PropertyBool.func_177716_a("north");
    public static final PropertyBool field_176257_M = PropertyBool.func_177716_a("east");
    public static final PropertyBool field_176258_N = PropertyBool.func_177716_a("south");
    public static final PropertyBool field_176259_O = PropertyBool.func_177716_a("west");
    public static final PropertyEnum<EnumType> field_176255_P = PropertyEnum.func_177709_a("variant", EnumType.class);
    private static final AxisAlignedBB POST = new AxisAlignedBB(0.25, 0, 0.25, 0.75, 1, 0.75);

    public BlockWall(Block model) {
        super(model.field_149764_J);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176256_a, false).func_177226_a(field_176254_b, false)
            .func_177226_a(field_176257_M, false).func_177226_a(field_176258_N, false).func_177226_a(field_176259_O, false)
            .func_177226_a(field_176255_P, EnumType.NORMAL));
        func_149711_c(model.field_149782_v);
        func_149752_b(model.field_149781_w / 3.0F);
        func_149672_a(model.field_149762_H);
    }

    @Override protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176256_a, field_176254_b, field_176257_M, field_176259_O, field_176258_N, field_176255_P);
    }

    /**
     * Meta 3 gives mossy here because only bit 0 is read, while Minecraft treats any meta outside
     * 0 and 1 as normal.
     */
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176255_P, EnumType.values()[(meta & 1)]); }

    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176255_P).ordinal(); }

    @Override public int func_180651_a(IBlockState state) { return state.func_177229_b(field_176255_P).ordinal(); }

    @Override public String func_149732_F() { return I18n.func_74838_a(func_149739_a() + ".normal.name"); }

    @Override public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        for (EnumType t : EnumType.values()) items.add(new ItemStack(this, 1, t.ordinal()));
    }

    /**
     * This returns one fixed post box whatever the neighbours are. Minecraft derives the four side
     * connections in its actual state and widens the box toward each one. This stub never does
     * that, so the side flags stay false.
     */
    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return POST; }

    @Override public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return POST.func_186666_e(1.5); }

    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public boolean func_149686_d(IBlockState state) { return false; }

    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return face.func_176740_k() != EnumFacing.Axis.Y ? BlockFaceShape.MIDDLE_POLE_THICK : BlockFaceShape.CENTER_BIG;
    }

    public enum EnumType implements IStringSerializable {
        NORMAL("cobblestone"), MOSSY("mossy_cobblestone");

        private final String name;

        EnumType(String name) { this.name = name; }

        @Override public String toString() { return name; }

        @Override public String func_176610_l() { return name; }
    }
}
