// Stand-in for Minecraft 1.12.2 (net.minecraft.world.World): no registry serves Minecraft.
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.loot.LootTableManager;

/**
 * A world held in memory: block states by position (air where none is set, y 0..255), tile entities (ticking the
 * ITickable ones) and entities. {@link #func_72835_b()} advances time, updates every entity and drops the dead ones.
 */
public abstract class World implements IBlockAccess {
    private static final LootTableManager LOOT_TABLES = new LootTableManager();
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    public final List<TileEntity> field_175730_i = new ArrayList<>();
    protected final Map<Integer, Entity> entitiesById = new HashMap<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private long totalTime, worldTime;
    private final List<ScheduledUpdate> pendingUpdates = new ArrayList<>();

    protected World(WorldProvider provider, boolean client) {
        field_73011_w = provider == null ? new WorldProvider() : provider;
        field_72995_K = client;
    }

    // ---- time, rules, services

    public long func_82737_E() { return totalTime; }
    public void func_82738_a(long time) { totalTime = time; }
    public long func_72820_D() { return worldTime; }
    public GameRules func_82736_K() { return gameRules; }
    /**
     * Always the default type here; the game reads the type from world info.
     */
    public WorldType func_175624_G() { return WorldType.field_77137_b; }
    /**
     * One manager is shared by all worlds here; the game's server world makes its own manager when
     * it starts.
     */
    public LootTableManager func_184146_ak() { return LOOT_TABLES; }
    public MinecraftServer func_73046_m() { return null; }

    // ---- blocks

    private static boolean outside(BlockPos pos) { return pos.func_177956_o() < 0 || pos.func_177956_o() >= 256; }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState s = outside(pos) ? null : blocks.get(pos.func_185334_h());
        return s != null ? s : Blocks.field_150350_a.func_176223_P();
    }

    @Override
    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_185904_a() == Material.field_151579_a; }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }
    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

    /** Sets a state; flag 1 notifies the neighbours (on the server). Runs breakBlock/onBlockAdded and swaps tile entities as the game does. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (outside(pos)) return false;
        pos = pos.func_185334_h();
        IBlockState old = func_180495_p(pos);
        if (old == state) return false;
        Block oldBlock = old.func_177230_c(), newBlock = state.func_177230_c();
        if (state.func_185904_a() == Material.field_151579_a) blocks.remove(pos); else blocks.put(pos, state);
        if (!field_72995_K && oldBlock != newBlock) oldBlock.func_180663_b(this, pos, old);
        if (oldBlock.hasTileEntity(old)) {
            TileEntity te = tileEntities.get(pos);
            if (te != null && te.shouldRefresh(this, pos, old, state)) func_175713_t(pos);
        }
        if (!field_72995_K && oldBlock != newBlock) newBlock.func_176213_c(this, pos, state);
        if (newBlock.hasTileEntity(state) && tileEntities.get(pos) == null) {
            TileEntity te = newBlock.createTileEntity(this, state);
            if (te != null) func_175690_a(pos, te);
        }
        // Called whatever the flags; the game only notifies listeners when flag 2 is set.
        func_184138_a(pos, old, state, flags);
        if (!field_72995_K && (flags & 1) != 0) {
            // Neighbours are notified in the enum's order, down first; the game goes west, east,
            // down, up, north, south and also updates observers and comparators.
            for (EnumFacing f : EnumFacing.values()) {
                BlockPos n = pos.func_177972_a(f);
                IBlockState ns = func_180495_p(n);
                ns.func_177230_c().func_189540_a(ns, this, n, newBlock, pos);
            }
        }
        return true;
    }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        if (state.func_185904_a() == Material.field_151579_a) return false;
        if (dropBlock) state.func_177230_c().func_176226_b(this, pos, state, 0);
        return func_175698_g(pos);
    }

    /** Schedules block.updateTick at pos after delay ticks (skipped if the block there has changed by then). */
    public void func_175684_a(BlockPos pos, Block block, int delay) {
        // Every call adds an entry, in any world; the game's server keeps one entry per pending
        // pos and block, and its base world ignores the call.
        pendingUpdates.add(new ScheduledUpdate(pos.func_185334_h(), block, totalTime + delay));
    }

    private static final class ScheduledUpdate {
        final BlockPos pos;
        final Block block;
        final long due;

        ScheduledUpdate(BlockPos pos, Block block, long due) { this.pos = pos; this.block = block; this.due = due; }
    }

    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {}
    public void func_175704_b(BlockPos from, BlockPos to) {}

    // ---- tile entities

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        if (outside(pos)) return null;
        pos = pos.func_185334_h();
        TileEntity te = tileEntities.get(pos);
        if (te == null) {
            IBlockState state = func_180495_p(pos);
            if (state.func_177230_c().hasTileEntity(state)) {
                te = state.func_177230_c().createTileEntity(this, state);
                if (te != null) func_175690_a(pos, te);
            }
        }
        return te;
    }

    public void func_175690_a(BlockPos pos, TileEntity te) {
        if (outside(pos) || te == null) return;
        pos = pos.func_185334_h();
        func_175713_t(pos);
        te.func_145834_a(this);
        te.func_174878_a(pos);
        te.func_145829_t();
        // Stored whatever block stands there; the game's chunk keeps a tile entity only where the
        // block has one.
        tileEntities.put(pos, te);
        field_147482_g.add(te);
        if (te instanceof ITickable) field_175730_i.add(te);
        te.onLoad();
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tileEntities.remove(pos.func_185334_h());
        if (te == null) return;
        te.func_145843_s();
        field_147482_g.remove(te);
        field_175730_i.remove(te);
    }

    // ---- entities

    public boolean func_72838_d(Entity entity) {
        if (entity == null) return false;
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add((EntityPlayer) entity);
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        entitiesById.put(entity.func_145782_y(), entity);
        func_72923_a(entity);
        return true;
    }

    protected void func_72923_a(Entity entity) { entity.onAddedToWorld(); }

    protected void func_72847_b(Entity entity) {
        entitiesById.remove(entity.func_145782_y());
        entity.onRemovedFromWorld();
    }

    public void func_72900_e(Entity entity) {
        // Riders and mount are left in place; the game removes passengers and dismounts first.
        entity.func_70106_y();
        if (entity instanceof EntityPlayer && field_73010_i.remove(entity)) {
            field_72996_f.remove(entity);
            func_72847_b(entity);
        }
    }

    public Entity func_73045_a(int id) { return entitiesById.get(id); }

    public EntityPlayer func_152378_a(UUID id) {
        for (EntityPlayer p : field_73010_i) if (id.equals(p.func_110124_au())) return p;
        return null;
    }

    public EntityPlayer func_72890_a(Entity e, double distance) { return func_184137_a(e.field_70165_t, e.field_70163_u, e.field_70161_v, distance, false); }

    /** The closest player within distance (any distance when negative); spectators only count when asked. */
    public EntityPlayer func_184137_a(double x, double y, double z, double distance, boolean spectator) {
        // The game reads this flag otherwise: spectators never count, and true also leaves out
        // creative players.
        return func_190525_a(x, y, z, distance, p -> p != null && (spectator || !p.func_175149_v()));
    }

    public EntityPlayer func_190525_a(double x, double y, double z, double distance, Predicate<Entity> filter) {
        EntityPlayer best = null;
        double bestSq = -1.0;
        for (EntityPlayer p : field_73010_i) {
            if (!filter.apply(p)) continue;
            double d = p.func_70092_e(x, y, z);
            if ((distance < 0.0 || d < distance * distance) && (bestSq == -1.0 || d < bestSq)) { bestSq = d; best = p; }
        }
        return best;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> cls, AxisAlignedBB box) {
        return func_175647_a(cls, box, e -> e != null && !(e instanceof EntityPlayer && ((EntityPlayer) e).func_175149_v()));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> cls, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (cls.isInstance(e) && intersects(e.func_174813_aQ(), box) && (filter == null || filter.apply((T) e))) out.add((T) e);
        }
        return out;
    }

    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) { return func_175674_a(except, box, e -> e != null && !(e instanceof EntityPlayer && ((EntityPlayer) e).func_175149_v())); }

    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : field_72996_f) if (e != except && intersects(e.func_174813_aQ(), box) && (filter == null || filter.apply(e))) out.add(e);
        return out;
    }

    public <T extends Entity> T func_72857_a(Class<? extends T> cls, AxisAlignedBB box, T closestTo) {
        T best = null;
        double bestSq = Double.MAX_VALUE;
        for (T e : func_72872_a(cls, box)) {
            if (e == closestTo) continue;
            double d = closestTo.func_70068_e(e);
            if (d <= bestSq) { best = e; bestSq = d; }
        }
        return best;
    }

    private static boolean intersects(AxisAlignedBB a, AxisAlignedBB b) {
        return a.field_72340_a < b.field_72336_d && a.field_72336_d > b.field_72340_a && a.field_72338_b < b.field_72337_e
            && a.field_72337_e > b.field_72338_b && a.field_72339_c < b.field_72334_f && a.field_72334_f > b.field_72339_c;
    }

    /** Collision boxes of the blocks touching the box (each block adds its own through addCollisionBoxToList). */
    public List<AxisAlignedBB> func_184144_a(Entity entity, AxisAlignedBB box) {
        // Blocks only; the game also adds nearby entities' collision boxes and the world border.
        List<AxisAlignedBB> out = new ArrayList<>();
        if (blocks.isEmpty()) return out;
        int x0 = (int) Math.floor(box.field_72340_a) - 1, x1 = (int) Math.ceil(box.field_72336_d) + 1;
        int y0 = Math.max(0, (int) Math.floor(box.field_72338_b) - 1), y1 = Math.min(255, (int) Math.ceil(box.field_72337_e) + 1);
        int z0 = (int) Math.floor(box.field_72339_c) - 1, z1 = (int) Math.ceil(box.field_72334_f) + 1;
        if ((long) (x1 - x0) * (y1 - y0 + 1) * (z1 - z0) > blocks.size()) {
            for (Map.Entry<BlockPos, IBlockState> e : new ArrayList<>(blocks.entrySet())) {
                BlockPos p = e.getKey();
                if (p.func_177958_n() >= x0 && p.func_177958_n() < x1 && p.func_177956_o() >= y0 && p.func_177956_o() <= y1
                        && p.func_177952_p() >= z0 && p.func_177952_p() < z1) {
                    e.getValue().func_177230_c().func_185477_a(e.getValue(), this, p, box, out, entity, false);
                }
            }
            return out;
        }
        for (int x = x0; x < x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z < z1; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    IBlockState s = blocks.get(p);
                    if (s != null) s.func_177230_c().func_185477_a(s, this, p, box, out, entity, false);
                }
        return out;
    }

    // ---- ray traces

    public RayTraceResult func_72933_a(Vec3d start, Vec3d end) { return func_147447_a(start, end, false, false, false); }

    /** Walks the blocks on the segment in order and returns the first block hit (its collisionRayTrace). */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        // returnLastUncollidableBlock is never read, so a miss gives null; and with stopOnLiquid
        // every liquid counts, where the game hits only source blocks.
        if (blocks.isEmpty()) return null;
        double sx = start.field_72450_a, sy = start.field_72448_b, sz = start.field_72449_c;
        double dx = end.field_72450_a - sx, dy = end.field_72448_b - sy, dz = end.field_72449_c - sz;
        int x = (int) Math.floor(sx), y = (int) Math.floor(sy), z = (int) Math.floor(sz);
        int ex = (int) Math.floor(end.field_72450_a), ey = (int) Math.floor(end.field_72448_b), ez = (int) Math.floor(end.field_72449_c);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double tMaxX = boundary(sx, dx, x), tMaxY = boundary(sy, dy, y), tMaxZ = boundary(sz, dz, z);
        double tDX = dx == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / dx);
        double tDY = dy == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / dy);
        double tDZ = dz == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / dz);
        for (int i = 0; i < 512; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            IBlockState s = blocks.get(pos);
            if (s != null && !outside(pos)) {
                Material m = s.func_185904_a();
                boolean liquid = m == Material.field_151586_h || m == Material.field_151587_i;
                AxisAlignedBB cb = s.func_185890_d(this, pos);
                if ((stopOnLiquid || !liquid) && (!ignoreBlockWithoutBoundingBox || cb != null && cb != Block.field_185506_k)) {
                    RayTraceResult hit = s.func_177230_c().func_180636_a(s, this, pos, start, end);
                    if (hit != null) return hit;
                }
            }
            if (x == ex && y == ey && z == ez) break;
            if (tMaxX < tMaxY && tMaxX < tMaxZ) { if (tMaxX > 1) break; x += stepX; tMaxX += tDX; }
            else if (tMaxY < tMaxZ) { if (tMaxY > 1) break; y += stepY; tMaxY += tDY; }
            else { if (tMaxZ > 1) break; z += stepZ; tMaxZ += tDZ; }
        }
        return null;
    }

    private static double boundary(double s, double d, int cell) {
        if (d > 0) return (cell + 1 - s) / d;
        if (d < 0) return (cell - s) / d;
        return Double.POSITIVE_INFINITY;
    }

    // ---- effects (no sound or particle output)

    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {}
    public void func_184133_a(EntityPlayer except, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {}
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {}

    public void func_72960_a(Entity entity, byte state) {
        // A server world does nothing here; the game's server sends the state to the clients
        // tracking the entity.
        if (field_72995_K) entity.func_70103_a(state);
    }

    // ---- ticking

    /** One world tick: time advances, entities update (dead ones are dropped), then tickable tile entities update. */
    public void func_72835_b() {
        ++totalTime;
        // Advances even with doDaylightCycle false, which stops it in the game.
        ++worldTime;
        func_72955_a();
        func_72939_s();
    }

    protected void func_72955_a() {
        for (ScheduledUpdate u : new ArrayList<>(pendingUpdates)) {
            if (u.due > totalTime) continue;
            pendingUpdates.remove(u);
            IBlockState state = func_180495_p(u.pos);
            if (state.func_177230_c() == u.block) u.block.func_180650_b(this, u.pos, state, field_73012_v);
        }
    }

    public void func_72939_s() {
        for (Entity e : new ArrayList<>(field_72996_f)) {
            // An entity riding a live mount is ticked here too; the game skips it, ticking it
            // through the mount, and dismounts it when the mount is dead.
            if (!e.field_70128_L) func_72870_g(e);
            if (e.field_70128_L) {
                field_72996_f.remove(e);
                if (e instanceof EntityPlayer) field_73010_i.remove(e);
                func_72847_b(e);
            }
        }
        for (TileEntity te : new ArrayList<>(field_175730_i)) {
            if (te.func_145837_r()) { field_175730_i.remove(te); continue; }
            ((ITickable) te).func_73660_a();
        }
    }

    public void func_72870_g(Entity e) {
        e.field_70142_S = e.field_70165_t;
        e.field_70137_T = e.field_70163_u;
        e.field_70136_U = e.field_70161_v;
        e.field_70126_B = e.field_70177_z;
        e.field_70127_C = e.field_70125_A;
        ++e.field_70173_aa;
        // Riding entities also get the plain update here; the game gives them the riding update.
        e.func_70071_h_();
    }
}
