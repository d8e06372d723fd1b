// Stand-in for Minecraft 1.12.2 + Forge (net.minecraft.tileentity.TileEntity): no registry serves Minecraft.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public abstract class TileEntity {
    public static final RegistryNamespaced<ResourceLocation, Class<? extends TileEntity>> field_190562_f = new RegistryNamespaced<>();

    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;
    private int blockMetadata = -1;
    protected Block field_145854_h;

    public static void func_190560_a(String id, Class<? extends TileEntity> clazz) { field_190562_f.func_82595_a(new ResourceLocation(id), clazz); }

    public static ResourceLocation func_190559_a(Class<? extends TileEntity> clazz) { return field_190562_f.func_177774_c(clazz); }

    public World func_145831_w() { return field_145850_b; }

    public void func_145834_a(World world) { field_145850_b = world; }

    public BlockPos func_174877_v() { return field_174879_c; }

    public void func_174878_a(BlockPos pos) { field_174879_c = pos.func_185334_h(); }

    public void func_145839_a(NBTTagCompound nbt) {
        field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        ResourceLocation id = func_190559_a(getClass());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        nbt.func_74778_a("id", id.toString());
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    /**
     * Minecraft builds this from the base fields only, without subclass overrides; here the
     * subclass data written by func_189515_b is included.
     */
    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }

    public SPacketUpdateTileEntity func_189518_D_() { return null; }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {}

    public void func_145836_u() {
        field_145854_h = null;
        blockMetadata = -1;
    }

    /** Marks the tile entity changed; the stand-in world keeps no chunk save state, so this only refreshes the cached block info. */
    public void func_70296_d() {
        if (field_145850_b != null) func_145836_u();
    }

    public double func_145833_n() { return 4096.0; }

    public boolean func_145837_r() { return field_145846_f; }

    public void func_145843_s() { field_145846_f = true; }

    public void func_145829_t() { field_145846_f = false; }

    public void onChunkUnload() {}

    public void onLoad() {}

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        // Forge compares only blocks for vanilla classes and whole states for others; here every
        // class compares blocks.
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    /**
     * Always one block here; Forge's default depends on the block and may be unbounded.
     */
    public AxisAlignedBB getRenderBoundingBox() { return new AxisAlignedBB(field_174879_c, field_174879_c.func_177982_a(1, 1, 1)); }
}
