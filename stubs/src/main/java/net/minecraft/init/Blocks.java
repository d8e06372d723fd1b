// Stand-in for Minecraft 1.12.2 (net.minecraft.init.Blocks): no registry serves Minecraft.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** The vanilla blocks the mod names, registered under their game names (with an item each, air and water aside). */
public class Blocks {
    public static final Block field_150350_a = register("air", new Block(Material.field_151579_a) {
        @Override public boolean func_149662_c(IBlockState s) { return false; }

        @Override public boolean func_149686_d(IBlockState s) { return false; }

        @Override public EnumBlockRenderType func_149645_b(IBlockState s) { return EnumBlockRenderType.INVISIBLE; }

        @Override public AxisAlignedBB func_180646_a(IBlockState s, IBlockAccess w, BlockPos p) { return field_185506_k; }

        @Override public BlockFaceShape func_193383_a(IBlockAccess w, IBlockState s, BlockPos p, EnumFacing f) { return BlockFaceShape.UNDEFINED; }
    }, false);
    public static final Block field_150348_b = register("stone", new Block(Material.field_151576_e).func_149711_c(1.5F).func_149752_b(10.0F));
    /**
     * A plain block here, so it never spreads to dirt or turns back into dirt as Minecraft's grass
     * does.
     */
    public static final Block field_150349_c = register("grass", new Block(Material.field_151577_b).func_149711_c(0.6F).func_149672_a(SoundType.field_185850_c));
    public static final Block field_150346_d = register("dirt", new Block(Material.field_151578_c).func_149711_c(0.5F).func_149672_a(SoundType.field_185849_b));
    public static final Block field_150344_f = register("planks", new Block(Material.field_151575_d).func_149711_c(2.0F).func_149752_b(5.0F).func_149672_a(SoundType.field_185848_a));
    public static final BlockLiquid field_150355_j = register("water", new BlockLiquid(Material.field_151586_h) {}, false);
    /**
     * Minecraft's leaves decay when cut off from logs and drop saplings; this stub does neither.
     */
    public static final Block field_150362_t = register("leaves", new Block(Material.field_151584_j) {
        @Override public boolean func_149662_c(IBlockState s) { return false; }

        @Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT_MIPPED; }
    }.func_149711_c(0.2F).func_149713_g(1).func_149672_a(SoundType.field_185850_c));
    public static final Block field_150329_H = register("tallgrass", new BlockBush(Material.field_151582_l) {}.func_149672_a(SoundType.field_185850_c));
    /**
     * Minecraft's wool has sixteen colour variants in its block state; this stub has a single
     * plain state.
     */
    public static final Block field_150325_L = register("wool", new Block(Material.field_151580_n).func_149711_c(0.8F).func_149672_a(SoundType.field_185854_g));
    public static final Block field_150424_aL = register("netherrack", new Block(Material.field_151576_e).func_149711_c(0.4F));
    public static final Block field_150385_bj = register("nether_brick", new Block(Material.field_151576_e).func_149711_c(2.0F).func_149752_b(10.0F));
    public static final Block field_150425_aM = register("soul_sand", new Block(Material.field_151578_c).func_149711_c(0.5F).func_149672_a(SoundType.field_185855_h));
    public static final Block field_189878_dg = register("nether_wart_block", new Block(Material.field_151577_b).func_149711_c(1.0F).func_149672_a(SoundType.field_185848_a));
    public static final Block field_150343_Z = register("obsidian", new Block(Material.field_151576_e).func_149711_c(50.0F).func_149752_b(2000.0F));
    public static final Block field_150339_S = register("iron_block", new Block(Material.field_151573_f).func_149711_c(5.0F).func_149752_b(10.0F).func_149672_a(SoundType.field_185852_e));
    public static final Block field_150359_w = register("glass", new Block(Material.field_151592_s) {
        @Override public boolean func_149662_c(IBlockState s) { return false; }

        @Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
    }.func_149711_c(0.3F).func_149672_a(SoundType.field_185853_f));
    public static final Block field_150435_aG = register("clay", new Block(Material.field_151571_B).func_149711_c(0.6F).func_149672_a(SoundType.field_185849_b));
    /**
     * Minecraft's reeds grow upward and break when no water lies beside their base; this plain
     * block does neither.
     */
    public static final Block field_150436_aH = register("reeds", new Block(Material.field_151585_k) {
        @Override public boolean func_149662_c(IBlockState s) { return false; }

        @Override public boolean func_149686_d(IBlockState s) { return false; }

        @Override public AxisAlignedBB func_180646_a(IBlockState s, IBlockAccess w, BlockPos p) { return field_185506_k; }
    }.func_149672_a(SoundType.field_185850_c));

    static {
        field_150355_j.func_149713_g(3).func_149711_c(100.0F);
    }

    private static <T extends Block> T register(String name, T block) { return register(name, block, true); }

    private static <T extends Block> T register(String name, T block, boolean withItem) {
        ResourceLocation id = new ResourceLocation(name);
        block.setRegistryName(id);
        block.func_149663_c(name);
        Block.field_149771_c.func_82595_a(id, block);
        if (withItem) {
            ItemBlock item = new ItemBlock(block);
            item.setRegistryName(id);
            net.minecraft.item.Item.field_150901_e.func_82595_a(id, item);
        }
        return block;
    }
}
