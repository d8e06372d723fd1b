// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.Entity): no registry serves Minecraft.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import net.minecraft.block.state.IBlockState;
import net.minecraft.block.material.Material;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ITeleporter;

/** Position, motion with block collisions, size, data manager, NBT and the per-tick update of an entity. */
public abstract class Entity implements ICommandSender {
    private static final DataParameter<Byte> FLAGS = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187191_a);
    private static final DataParameter<String> CUSTOM_NAME = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187194_d);
    private static final DataParameter<Boolean> SILENT = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> NO_GRAVITY = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
    private static int nextEntityID;

    private int entityId = nextEntityID++;
    public World field_70170_p;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    public boolean field_70122_E, field_70123_F, field_70124_G, field_70132_H, field_70133_I;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public float field_70143_R;
    public double field_70142_S, field_70137_T, field_70136_U;
    public float field_70138_W;
    public boolean field_70145_X;
    public Random field_70146_Z = new Random();
    public int field_70173_aa;
    public boolean field_70171_ac;
    public int field_70172_ad;
    public boolean field_70148_d = true;
    public boolean field_70178_ae;
    public EntityDataManager field_70180_af;
    public boolean field_70160_al;
    public int field_71093_bK;
    protected UUID field_96093_i = UUID.randomUUID();
    private boolean invulnerable;
    private boolean isAddedToWorld;

    public Entity(World world) {
        field_70170_p = world;
        func_70107_b(0, 0, 0);
        if (world != null && world.field_73011_w != null) field_71093_bK = world.field_73011_w.getDimension();
        field_70180_af = new EntityDataManager(this);
        // The game also registers air and name-visibility parameters and posts a Forge
        // constructing event.
        field_70180_af.func_187214_a(FLAGS, (byte) 0);
        field_70180_af.func_187214_a(CUSTOM_NAME, "");
        field_70180_af.func_187214_a(SILENT, false);
        field_70180_af.func_187214_a(NO_GRAVITY, false);
        func_70088_a();
    }

    protected abstract void func_70088_a();
    protected abstract void func_70037_a(NBTTagCompound compound);
    protected abstract void func_70014_b(NBTTagCompound compound);

    public int func_145782_y() { return entityId; }
    public void func_145769_d(int id) { entityId = id; }
    public UUID func_110124_au() { return field_96093_i; }
    public void func_184221_a(UUID id) { field_96093_i = id; }
    public void func_184206_a(DataParameter<?> key) {}
    @Override public boolean equals(Object o) { return o instanceof Entity && ((Entity) o).entityId == entityId; }
    @Override public int hashCode() { return entityId; }

    // ---- flags and simple properties

    protected boolean func_70083_f(int flag) { return (field_70180_af.func_187225_a(FLAGS) & 1 << flag) != 0; }
    protected void func_70052_a(int flag, boolean set) {
        byte b = field_70180_af.func_187225_a(FLAGS);
        field_70180_af.func_187227_b(FLAGS, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
    }
    public boolean func_70093_af() { return func_70083_f(1); }
    public void func_70095_a(boolean sneaking) { func_70052_a(1, sneaking); }
    public boolean func_82150_aj() { return func_70083_f(5); }
    public void func_82142_c(boolean invisible) { func_70052_a(5, invisible); }
    public boolean func_174814_R() { return field_70180_af.func_187225_a(SILENT); }
    public void func_174810_b(boolean silent) { field_70180_af.func_187227_b(SILENT, silent); }
    public boolean func_189652_ae() { return field_70180_af.func_187225_a(NO_GRAVITY); }
    public void func_189654_d(boolean noGravity) { field_70180_af.func_187227_b(NO_GRAVITY, noGravity); }
    public void func_96094_a(String name) { field_70180_af.func_187227_b(CUSTOM_NAME, name); }
    public String func_95999_t() { return field_70180_af.func_187225_a(CUSTOM_NAME); }
    public boolean func_145818_k_() { return !func_95999_t().isEmpty(); }
    public void func_184224_h(boolean value) { invulnerable = value; }
    public boolean func_175149_v() { return false; }

    public String func_70005_c_() {
        // Without a custom name this gives the generic name; the game first tries a per-type name.
        return func_145818_k_() ? func_95999_t() : net.minecraft.util.text.translation.I18n.func_74838_a("entity.generic.name");
    }

    // ---- size and position

    public void func_70105_a(float width, float height) {
        // Recentres the box every time; unless the width shrinks, the game keeps the box's min
        // corner and may then move the entity.
        if (width != field_70130_N || height != field_70131_O) {
            field_70130_N = width;
            field_70131_O = height;
            func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        }
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double w = field_70130_N / 2.0F;
        boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    public AxisAlignedBB func_174813_aQ() { return boundingBox; }
    public void func_174826_a(AxisAlignedBB bb) { boundingBox = bb; }
    public AxisAlignedBB func_184177_bl() { return boundingBox; }
    public boolean func_70112_a(double distanceSq) {
        AxisAlignedBB bb = boundingBox;
        // No NaN guard or render-distance weight here; the game uses 1 when the average edge is
        // NaN and scales by that weight.
        double d = ((bb.field_72336_d - bb.field_72340_a) + (bb.field_72337_e - bb.field_72338_b) + (bb.field_72334_f - bb.field_72339_c)) / 3.0 * 64.0;
        return distanceSq < d * d;
    }

    public void func_174829_m() {
        AxisAlignedBB bb = boundingBox;
        field_70165_t = (bb.field_72340_a + bb.field_72336_d) / 2.0;
        field_70163_u = bb.field_72338_b;
        field_70161_v = (bb.field_72339_c + bb.field_72334_f) / 2.0;
    }

    public void func_70101_b(float yaw, float pitch) {
        field_70177_z = yaw % 360.0F;
        field_70125_A = pitch % 360.0F;
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        // Coordinates and pitch are stored as given; the game clamps x, z and the pitch here.
        field_70169_q = field_70142_S = x;
        field_70167_r = field_70137_T = y;
        field_70166_s = field_70136_U = z;
        field_70126_B = field_70177_z = yaw;
        field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) { func_70080_a(x, y, z, yaw, pitch); }
    public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }

    public void func_180426_a(double x, double y, double z, float yaw, float pitch, int increments, boolean teleport) {
        func_70107_b(x, y, z);
        func_70101_b(yaw, pitch);
    }

    public net.minecraft.util.EnumFacing func_174811_aO() {
        return net.minecraft.util.EnumFacing.func_176731_b((int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5) & 3);
    }

    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }
    public float func_70047_e() { return field_70131_O * 0.85F; }
    /**
     * Ignores partialTicks; the game interpolates from the previous position unless partialTicks
     * is 1.
     */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }

    public Vec3d func_70676_i(float partialTicks) { return func_174806_f(field_70125_A, field_70177_z); }

    protected final Vec3d func_174806_f(float pitch, float yaw) {
        double f = Math.cos(-yaw * 0.017453292F - (float) Math.PI);
        double f1 = Math.sin(-yaw * 0.017453292F - (float) Math.PI);
        double f2 = -Math.cos(-pitch * 0.017453292F);
        double f3 = Math.sin(-pitch * 0.017453292F);
        return new Vec3d(f1 * f2, f3, f * f2);
    }

    public float func_70032_d(Entity e) { return (float) Math.sqrt(func_70068_e(e)); }
    public double func_70068_e(Entity e) { return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v); }
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double func_174818_b(BlockPos pos) {
        double dx = field_70165_t - pos.func_177958_n(), dy = field_70163_u - pos.func_177956_o(), dz = field_70161_v - pos.func_177952_p();
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- motion and collisions

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
        field_70160_al = true;
    }

    public void func_70018_K() { field_70133_I = true; }

    /**
     * Ignores the mover type and skips the game's sneak edge checks, web slowdown, block-collision
     * callbacks and step sounds.
     */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        if (field_70145_X) {
            func_174826_a(boundingBox.func_72317_d(x, y, z));
            func_174829_m();
            return;
        }
        double ox = x, oy = y, oz = z;
        AxisAlignedBB bb = boundingBox;
        List<AxisAlignedBB> boxes = field_70170_p.func_184144_a(this, bb.func_72321_a(x, y, z));
        y = sweep(boxes, bb, y, 1);
        bb = bb.func_72317_d(0, y, 0);
        x = sweep(boxes, bb, x, 0);
        bb = bb.func_72317_d(x, 0, 0);
        z = sweep(boxes, bb, z, 2);
        bb = bb.func_72317_d(0, 0, z);
        boolean grounded = field_70122_E || oy != y && oy < 0;
        if (field_70138_W > 0 && grounded && (ox != x || oz != z)) {
            // try the same horizontal move raised by the step height, then settle back down
            AxisAlignedBB sb = boundingBox;
            List<AxisAlignedBB> sboxes = field_70170_p.func_184144_a(this, sb.func_72321_a(ox, field_70138_W, oz));
            double sy = sweep(sboxes, sb, field_70138_W, 1);
            sb = sb.func_72317_d(0, sy, 0);
            double sx = sweep(sboxes, sb, ox, 0);
            sb = sb.func_72317_d(sx, 0, 0);
            double sz = sweep(sboxes, sb, oz, 2);
            sb = sb.func_72317_d(0, 0, sz);
            double down = sweep(sboxes, sb, -sy, 1);
            sb = sb.func_72317_d(0, down, 0);
            if (sx * sx + sz * sz > x * x + z * z) { x = sx; z = sz; y = sy + down; bb = sb; }
        }
        func_174826_a(bb);
        func_174829_m();
        field_70123_F = ox != x || oz != z;
        field_70124_G = oy != y;
        field_70122_E = field_70124_G && oy < 0;
        field_70132_H = field_70123_F || field_70124_G;
        BlockPos below = new BlockPos(field_70165_t, field_70163_u - 0.2, field_70161_v);
        func_184231_a(y, field_70122_E, field_70170_p.func_180495_p(below), below);
        if (ox != x) field_70159_w = 0;
        if (oz != z) field_70179_y = 0;
        if (oy != y) field_70181_x = 0;
    }

    /** Clips a move along one axis (0 x, 1 y, 2 z) against the boxes. */
    private static double sweep(List<AxisAlignedBB> boxes, AxisAlignedBB bb, double d, int axis) {
        for (AxisAlignedBB b : boxes) {
            boolean overlap;
            double lo, hi, bLo, bHi;
            if (axis == 0) {
                overlap = b.field_72337_e > bb.field_72338_b && b.field_72338_b < bb.field_72337_e && b.field_72334_f > bb.field_72339_c && b.field_72339_c < bb.field_72334_f;
                lo = bb.field_72340_a; hi = bb.field_72336_d; bLo = b.field_72340_a; bHi = b.field_72336_d;
            } else if (axis == 1) {
                overlap = b.field_72336_d > bb.field_72340_a && b.field_72340_a < bb.field_72336_d && b.field_72334_f > bb.field_72339_c && b.field_72339_c < bb.field_72334_f;
                lo = bb.field_72338_b; hi = bb.field_72337_e; bLo = b.field_72338_b; bHi = b.field_72337_e;
            } else {
                overlap = b.field_72336_d > bb.field_72340_a && b.field_72340_a < bb.field_72336_d && b.field_72337_e > bb.field_72338_b && b.field_72338_b < bb.field_72337_e;
                lo = bb.field_72339_c; hi = bb.field_72334_f; bLo = b.field_72339_c; bHi = b.field_72334_f;
            }
            if (!overlap) continue;
            if (d > 0 && bLo >= hi) d = Math.min(d, bLo - hi);
            else if (d < 0 && bHi <= lo) d = Math.max(d, bHi - lo);
        }
        return d;
    }

    protected void func_184231_a(double y, boolean onGround, IBlockState state, BlockPos pos) {
        if (onGround) {
            // Calls fall directly; the game passes the landing through the block below, which may
            // change it.
            if (field_70143_R > 0.0F) func_180430_e(field_70143_R, 1.0F);
            field_70143_R = 0.0F;
        } else if (y < 0.0) {
            field_70143_R = (float) (field_70143_R - y);
        }
    }

    /**
     * Empty here; the game passes the fall on to any passengers.
     */
    public void func_180430_e(float distance, float damageMultiplier) {}

    public boolean func_70090_H() { return field_70171_ac; }
    public boolean func_180799_ab() { return isInMaterial(Material.field_151587_i); }

    protected boolean isInMaterial(Material material) {
        AxisAlignedBB bb = boundingBox;
        for (int x = (int) Math.floor(bb.field_72340_a); x < Math.ceil(bb.field_72336_d); x++)
            for (int y = (int) Math.floor(bb.field_72338_b); y < Math.ceil(bb.field_72337_e - 0.4); y++)
                for (int z = (int) Math.floor(bb.field_72339_c); z < Math.ceil(bb.field_72334_f); z++)
                    if (field_70170_p.func_180495_p(new BlockPos(x, y, z)).func_185904_a() == material) return true;
        return false;
    }

    // ---- update

    public void func_70071_h_() { func_70030_z(); }

    /**
     * Handles only previous position, water and the void; the game also ticks fire, lava and
     * portals.
     */
    public void func_70030_z() {
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70127_C = field_70125_A;
        field_70126_B = field_70177_z;
        // Water only sets the flag and clears fall distance here; the game also pushes the entity
        // with the flow and puts out fire.
        field_70171_ac = isInMaterial(Material.field_151586_h);
        if (field_70171_ac) field_70143_R = 0.0F;
        if (field_70163_u < -64.0) func_70076_C();
        field_70148_d = false;
    }

    protected void func_70076_C() { func_70106_y(); }

    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }
    public void func_174812_G() { func_70106_y(); }
    public void func_70103_a(byte id) {}

    public void onAddedToWorld() { isAddedToWorld = true; }
    public void onRemovedFromWorld() { isAddedToWorld = false; }
    public boolean isAddedToWorld() { return isAddedToWorld; }
    public boolean shouldRenderInPass(int pass) { return pass == 0; }

    public void func_184178_b(EntityPlayerMP player) {}
    public void func_184203_c(EntityPlayerMP player) {}

    // ---- combat and interaction

    public boolean func_180431_b(DamageSource source) {
        return invulnerable && source != DamageSource.field_76380_i
            && !(source.func_76346_g() instanceof EntityPlayer && ((EntityPlayer) source.func_76346_g()).field_71075_bZ.field_75098_d);
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source)) return false;
        func_70018_K();
        return false;
    }

    public boolean func_85031_j(Entity attacker) { return false; }
    public boolean func_70067_L() { return false; }
    public boolean func_70104_M() { return false; }
    public boolean func_70075_an() { return true; }
    public float func_70111_Y() { return 0.0F; }
    public void func_70100_b_(EntityPlayer player) {}
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }
    public EnumActionResult func_184199_a(EntityPlayer player, Vec3d vec, EnumHand hand) { return EnumActionResult.PASS; }
    /**
     * Empty here; the game sets the fire timer from the seconds given.
     */
    public void func_70015_d(int seconds) {}

    /**
     * Skips the game's riding checks, which leave out entities on the same vehicle and never push
     * one that is being ridden.
     */
    public void func_70108_f(Entity other) {
        if (other.field_70145_X || field_70145_X) return;
        double dx = other.field_70165_t - field_70165_t, dz = other.field_70161_v - field_70161_v;
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        dx /= d;
        dz /= d;
        double f = Math.min(1.0, 1.0 / d) * 0.05;
        func_70024_g(-dx * f, 0, -dz * f);
        other.func_70024_g(dx * f, 0, dz * f);
    }

    /**
     * Always refuses here; the game mounts the vehicle when the checks pass.
     */
    public boolean func_184205_a(Entity vehicle, boolean force) { return false; }
    public Entity func_184204_a(int dimension) { return changeDimension(dimension, null); }
    /**
     * Always null here; the game moves the entity to the other dimension and returns the new one.
     */
    public Entity changeDimension(int dimension, ITeleporter teleporter) { return null; }

    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b()) return null;
        // The game also sets a pickup delay and may capture the drop for Forge.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    // ---- ICommandSender

    public void func_145747_a(ITextComponent component) {}
    public boolean func_70003_b(int permLevel, String commandName) { return false; }
    public World func_130014_f_() { return field_70170_p; }
    public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }

    // ---- NBT

    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        // Writes a subset of the game's keys: no Air, Fire, PortalCooldown, CustomNameVisible,
        // Glowing, Tags, Forge data or Passengers.
        compound.func_74782_a("Pos", doubles(field_70165_t, field_70163_u, field_70161_v));
        compound.func_74782_a("Motion", doubles(field_70159_w, field_70181_x, field_70179_y));
        // Saved as doubles; the game writes and reads rotation as floats, list type 5.
        compound.func_74782_a("Rotation", doubles(field_70177_z, field_70125_A));
        compound.func_74776_a("FallDistance", field_70143_R);
        compound.func_74757_a("OnGround", field_70122_E);
        compound.func_74768_a("Dimension", field_71093_bK);
        compound.func_74757_a("Invulnerable", invulnerable);
        compound.func_186854_a("UUID", field_96093_i);
        if (func_145818_k_()) compound.func_74778_a("CustomName", func_95999_t());
        if (func_174814_R()) compound.func_74757_a("Silent", true);
        if (func_189652_ae()) compound.func_74757_a("NoGravity", true);
        func_70014_b(compound);
        return compound;
    }

    public void func_70020_e(NBTTagCompound compound) {
        NBTTagList pos = compound.func_150295_c("Pos", 6);
        NBTTagList motion = compound.func_150295_c("Motion", 6);
        NBTTagList rot = compound.func_150295_c("Rotation", 6);
        // Motion is kept as stored; the game zeroes any component whose magnitude exceeds 10.
        if (motion.func_74745_c() == 3) {
            field_70159_w = motion.func_150309_d(0);
            field_70181_x = motion.func_150309_d(1);
            field_70179_y = motion.func_150309_d(2);
        }
        if (pos.func_74745_c() == 3) {
            field_70165_t = field_70169_q = field_70142_S = pos.func_150309_d(0);
            field_70163_u = field_70167_r = field_70137_T = pos.func_150309_d(1);
            field_70161_v = field_70166_s = field_70136_U = pos.func_150309_d(2);
        }
        if (rot.func_74745_c() == 2) {
            field_70177_z = field_70126_B = (float) rot.func_150309_d(0);
            field_70125_A = field_70127_C = (float) rot.func_150309_d(1);
        }
        field_70143_R = compound.func_74760_g("FallDistance");
        field_70122_E = compound.func_74767_n("OnGround");
        if (compound.func_74764_b("Dimension")) field_71093_bK = compound.func_74762_e("Dimension");
        invulnerable = compound.func_74767_n("Invulnerable");
        if (compound.func_186855_b("UUID")) field_96093_i = compound.func_186857_a("UUID");
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        func_70101_b(field_70177_z, field_70125_A);
        if (compound.func_74764_b("CustomName")) func_96094_a(compound.func_74779_i("CustomName"));
        func_174810_b(compound.func_74767_n("Silent"));
        func_189654_d(compound.func_74767_n("NoGravity"));
        func_70037_a(compound);
    }

    public boolean func_70039_c(NBTTagCompound compound) {
        // Writes no id entry; the game stores the entity's registered name first and returns false
        // when it has none.
        if (field_70128_L) return false;
        func_189511_e(compound);
        return true;
    }

    public boolean func_184198_c(NBTTagCompound compound) { return func_70039_c(compound); }

    protected static NBTTagList doubles(double... values) {
        NBTTagList list = new NBTTagList();
        for (double v : values) list.func_74742_a(new NBTTagDouble(v));
        return list;
    }

    @Override
    public String toString() {
        return String.format("%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), func_70005_c_(), entityId,
            field_70170_p == null ? "~NULL~" : field_70170_p.toString(), field_70165_t, field_70163_u, field_70161_v);
    }

    /** Entities of the world inside the box, other than this one (used by pushes and touches). */
    protected List<Entity> nearby(AxisAlignedBB box) {
        return field_70170_p == null ? new ArrayList<>() : field_70170_p.func_72839_b(this, box);
    }
}
