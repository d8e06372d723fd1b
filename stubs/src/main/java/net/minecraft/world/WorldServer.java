// Stand-in for Minecraft 1.12.2 (net.minecraft.world.WorldServer): no registry serves Minecraft.
package net.minecraft.world;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityTracker;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;

/**
 * The server world: entities by UUID, the entity tracker, scheduled tasks (run at once, on the calling thread), and
 * each changed block sent at once to every player in the world (the game's player chunk map sends it to those watching its chunk).
 */
public class WorldServer extends World {
    private final MinecraftServer server;
    private final EntityTracker entityTracker = new EntityTracker(this);
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();

    public WorldServer(MinecraftServer server, int dimension) {
        super(new WorldProvider(dimension), false);
        this.server = server;
        if (server != null) {
            WorldServer[] worlds = java.util.Arrays.copyOf(server.field_71305_c, server.field_71305_c.length + 1);
            worlds[worlds.length - 1] = this;
            server.field_71305_c = worlds;
        }
    }

    /** A changed block (with its tile's update packet) sent to a player; the host sets it. */
    public static java.util.function.BiConsumer<BlockPos, EntityPlayerMP> blockChange = (pos, p) -> {};

    @Override public MinecraftServer func_73046_m() { return server; }
    public EntityTracker func_73039_n() { return entityTracker; }
    public Entity func_175733_a(UUID id) { return entitiesByUuid.get(id); }

    @Override
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        for (EntityPlayer p : field_73010_i) if (p instanceof EntityPlayerMP) blockChange.accept(pos, (EntityPlayerMP) p);
    }

    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... params) {}

    @Override
    protected void func_72923_a(Entity entity) {
        entitiesByUuid.put(entity.func_110124_au(), entity);
        entityTracker.func_72786_a(entity);
        if (entity instanceof EntityPlayerMP) entityTracker.func_72788_a();
        super.func_72923_a(entity); // as Forge: onAddedToWorld after the world listeners (the tracker) ran
    }

    @Override
    protected void func_72847_b(Entity entity) {
        entitiesByUuid.remove(entity.func_110124_au());
        super.func_72847_b(entity);
        entityTracker.func_72790_b(entity);
    }

    @Override
    public void func_72835_b() {
        super.func_72835_b();
        entityTracker.func_72788_a();
    }

    @Override public String toString() { return "ServerLevel[dim " + field_73011_w.getDimension() + "]"; }
}
