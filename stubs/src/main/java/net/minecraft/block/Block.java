// Stand-in for Minecraft 1.12.2 + Forge (net.minecraft.block.Block): no registry serves Minecraft.
package net.minecraft.block;

import java.util.List;
import java.util.Random;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<Block> {
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    public static final AxisAlignedBB field_185506_k = null;

    protected boolean field_149787_q;
    protected int field_149786_r;
    protected boolean field_149785_s;
    protected int field_149784_t;
    protected float field_149782_v;
    protected float field_149781_w;
    protected boolean field_149789_z;
    protected boolean field_149758_A;
    protected SoundType field_149762_H = SoundType.field_185851_d;
    protected final Material field_149764_J;
    protected final MapColor field_181083_K;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultBlockState;
    private String unlocalizedName;
    private CreativeTabs displayOnCreativeTab;
    private final String[] harvestTool = new String[16];
    private final int[] harvestLevel = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

    public Block(Material material, MapColor mapColor) {
        field_149764_J = material;
        field_181083_K = mapColor;
        field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
        field_149787_q = func_176223_P().func_185914_p();
        field_149786_r = field_149787_q ? 255 : 0;
        field_149785_s = !material.func_76228_b();
        field_149758_A = this instanceof ITileEntityProvider;
    }

    public Block(Material material) { this(material, material.func_151565_r()); }

    // ---- registry helpers ----

    // ---- setters ----

    public Block func_149672_a(SoundType sound) { field_149762_H = sound; return this; }

    public Block func_149713_g(int opacity) { field_149786_r = opacity; return this; }

    public Block func_149715_a(float value) { field_149784_t = (int) (15.0F * value); return this; }

    public Block func_149752_b(float resistance) { field_149781_w = resistance * 3.0F; return this; }

    public Block func_149711_c(float hardness) {
        field_149782_v = hardness;
        if (field_149781_w < hardness * 5.0F) field_149781_w = hardness * 5.0F;
        return this;
    }

    public Block func_149722_s() { func_149711_c(-1.0F); return this; }

    public Block func_149675_a(boolean ticks) { field_149789_z = ticks; return this; }

    public Block func_149663_c(String name) { unlocalizedName = name; return this; }

    public Block func_149647_a(CreativeTabs tab) { displayOnCreativeTab = tab; return this; }

    protected final void func_180632_j(IBlockState state) { defaultBlockState = state; }

    public void setHarvestLevel(String tool, int level) {
        for (IBlockState s : field_176227_L.func_177619_a()) setHarvestLevel(tool, level, s);
    }

    public void setHarvestLevel(String tool, int level, IBlockState state) {
        int meta = func_176201_c(state);
        harvestTool[meta] = tool;
        harvestLevel[meta] = level;
    }

    // ---- names and tabs ----

    public String func_149739_a() { return "tile." + unlocalizedName; }

    public String func_149732_F() { return I18n.func_74838_a(func_149739_a() + ".name"); }

    public CreativeTabs func_149708_J() { return displayOnCreativeTab; }

    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) { items.add(new ItemStack(this)); }

    // ---- states and meta ----

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }

    public BlockStateContainer func_176194_O() { return field_176227_L; }

    public final IBlockState func_176223_P() { return defaultBlockState; }

    public IBlockState func_176203_a(int meta) { return func_176223_P(); }

    public int func_176201_c(IBlockState state) {
        if (state.func_177227_a().isEmpty()) return 0;
        throw new IllegalArgumentException("Don't know how to convert " + state + " back into data...");
    }

    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176203_a(meta);
    }

    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        return func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer);
    }

    // ---- shape, light, render ----

    public Material func_149688_o(IBlockState state) { return field_149764_J; }

    public MapColor func_180659_g(IBlockState state, IBlockAccess world, BlockPos pos) { return field_181083_K; }

    public boolean func_149662_c(IBlockState state) { return true; }

    public boolean func_149686_d(IBlockState state) { return true; }

    public int func_149717_k(IBlockState state) { return field_149786_r; }

    public int func_149750_m(IBlockState state) { return field_149784_t; }

    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185906_d(); }

    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }

    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) { return func_180664_k() == layer; }

    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.SOLID; }

    public EnumPushReaction func_149656_h(IBlockState state) { return field_149764_J.func_186274_m(); }

    public boolean func_149703_v() { return true; }

    public EnumOffsetType func_176218_Q() { return EnumOffsetType.NONE; }

    /** Per-position jitter of plants that have an offset type (same formula family as the game). */
    public Vec3d func_190949_e(IBlockState state, IBlockAccess world, BlockPos pos) {
        EnumOffsetType type = func_176218_Q();
        if (type == EnumOffsetType.NONE) return Vec3d.field_186680_a;
        long i = MathHelper.func_180186_a(pos.func_177958_n(), 0, pos.func_177952_p());
        return new Vec3d(((i >> 16 & 15L) / 15.0F - 0.5D) * 0.5D, type == EnumOffsetType.XYZ ? ((i >> 20 & 15L) / 15.0F - 1.0D) * 0.2D : 0.0D, ((i >> 24 & 15L) / 15.0F - 0.5D) * 0.5D);
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185505_j; }

    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185900_c(world, pos); }

    public AxisAlignedBB func_180640_a(IBlockState state, World world, BlockPos pos) { return state.func_185900_c(world, pos).func_186670_a(pos); }

    public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> out, Entity entity, boolean actualState) {
        func_185492_a(pos, entityBox, out, state.func_185890_d(world, pos));
    }

    protected static void func_185492_a(BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> out, AxisAlignedBB box) {
        if (box == field_185506_k) return;
        AxisAlignedBB placed = box.func_186670_a(pos);
        if (entityBox.func_72326_a(placed)) out.add(placed);
    }

    public RayTraceResult func_180636_a(IBlockState state, World world, BlockPos pos, Vec3d start, Vec3d end) {
        return func_185503_a(pos, start, end, state.func_185900_c(world, pos));
    }

    protected RayTraceResult func_185503_a(BlockPos pos, Vec3d start, Vec3d end, AxisAlignedBB box) {
        Vec3d a = start.func_178786_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        Vec3d b = end.func_178786_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        RayTraceResult hit = box.func_72327_a(a, b);
        return hit == null ? null : new RayTraceResult(hit.field_72307_f.func_72441_c(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()), hit.field_178784_b, pos);
    }

    // ---- hardness, sound ----

    public float func_176195_g(IBlockState state, World world, BlockPos pos) { return field_149782_v; }

    public float func_149638_a(Entity exploder) { return field_149781_w / 5.0F; }

    public float getExplosionResistance(World world, BlockPos pos, Entity exploder, Explosion explosion) { return func_149638_a(exploder); }

    public SoundType func_185467_w() { return field_149762_H; }

    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) { return func_185467_w(); }

    // ---- placing, breaking, use ----

    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return field_149764_J.func_76222_j(); }

    public boolean func_176196_c(World world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos); }

    public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) { return func_176196_c(world, pos); }

    public void func_176213_c(World world, BlockPos pos, IBlockState state) {}

    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {}

    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state)) world.func_175713_t(pos);
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block from, BlockPos fromPos) {}

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {}

    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return false; }

    public boolean hasTileEntity(IBlockState state) { return field_149758_A; }

    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider p ? p.func_149915_a(world, func_176201_c(state)) : null;
    }

    // ---- drops ----

    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }

    public int func_149745_a(Random rand) { return 1; }

    public int func_180651_a(IBlockState state) { return 0; }

    protected ItemStack func_180643_i(IBlockState state) {
        Item item = Item.func_150898_a(this);
        return new ItemStack(item, 1, item.func_77614_k() ? func_176201_c(state) : 0);
    }

    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) { return new ItemStack(Item.func_150898_a(this), 1, func_180651_a(state)); }

    /**
     * Forge's version counts drops with the fortune-aware quantityDropped(state, fortune, random),
     * which by default goes through quantityDroppedWithBonus, and uses a shared Random when the
     * world is not a World. This stub calls func_149745_a(rand) directly and makes a new Random
     * instead, so fortune never changes the count here.
     */
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        Random rand = world instanceof World w ? w.field_73012_v : new Random();
        int count = func_149745_a(rand);
        for (int i = 0; i < count; i++) {
            Item item = func_180660_a(state, rand, fortune);
            if (item != net.minecraft.init.Items.field_190931_a) drops.add(new ItemStack(item, 1, func_180651_a(state)));
        }
    }

    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) { func_180653_a(world, pos, state, 1.0F, fortune); }

    /**
     * Forge also skips drops while a block snapshot is being restored. It fires the harvest-drops
     * event, which may change the list and the chance, before rolling each stack. This stub does
     * neither: it only checks the client side, then rolls every stack from getDrops against the
     * given chance.
     */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        if (world.field_72995_K) return;
        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        getDrops(drops, world, pos, state, fortune);
        for (ItemStack s : drops) if (world.field_73012_v.nextFloat() <= chance) func_180635_a(world, pos, s);
    }

    /**
     * In Forge the item also spawns only when the doTileDrops game rule is on and no block
     * snapshot is being restored, and drops being captured are stored instead of spawned. This
     * stub checks only the client side and an empty stack.
     */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (world.field_72995_K || stack.func_190926_b()) return;
        double x = world.field_73012_v.nextFloat() * 0.5F + 0.25D, y = world.field_73012_v.nextFloat() * 0.5F + 0.25D, z = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        EntityItem e = new EntityItem(world, pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z, stack);
        e.func_174869_p();
        world.func_72838_d(e);
    }

    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }

    public enum EnumOffsetType { NONE, XZ, XYZ }
}
