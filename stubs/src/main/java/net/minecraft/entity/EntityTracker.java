// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.EntityTracker): no registry serves Minecraft.
package net.minecraft.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Which server players track which entity: a player within 80 blocks (horizontally) starts tracking it
 * (Entity.addTrackingPlayer) and stops when he leaves the range or the entity goes (removeTrackingPlayer).
 */
public class EntityTracker {
    private static final double RANGE = 80.0;
    private final WorldServer world;
    private final Map<Entity, Set<EntityPlayerMP>> tracking = new HashMap<>();

    public EntityTracker(WorldServer world) { this.world = world; }

    public void func_72786_a(Entity entity) {
        tracking.computeIfAbsent(entity, e -> new LinkedHashSet<>());
        update(entity);
    }

    public void func_72790_b(Entity entity) {
        Set<EntityPlayerMP> players = tracking.remove(entity);
        if (players != null) for (EntityPlayerMP p : players) stop(entity, p);
        if (entity instanceof EntityPlayerMP) {
            for (Map.Entry<Entity, Set<EntityPlayerMP>> e : tracking.entrySet()) {
                if (e.getValue().remove(entity)) stop(e.getKey(), (EntityPlayerMP) entity);
            }
        }
    }

    public void func_72788_a() {
        for (Entity e : new java.util.ArrayList<>(tracking.keySet())) update(e);
    }

    private void update(Entity entity) {
        Set<EntityPlayerMP> set = tracking.get(entity);
        if (set == null) return;
        for (EntityPlayer p : world.field_73010_i) {
            if (!(p instanceof EntityPlayerMP) || p == entity) continue;
            EntityPlayerMP mp = (EntityPlayerMP) p;
            boolean inRange = Math.abs(mp.field_70165_t - entity.field_70165_t) <= RANGE && Math.abs(mp.field_70161_v - entity.field_70161_v) <= RANGE;
            if (inRange && set.add(mp)) start(entity, mp);
            else if (!inRange && set.remove(mp)) stop(entity, mp);
        }
        set.removeIf(mp -> {
            boolean gone = !world.field_73010_i.contains(mp);
            if (gone) stop(entity, mp);
            return gone;
        });
    }

    /** The entity's spawn sent to a player before he counts as tracking it, as the game's spawn packet is; the host sets it. */
    public static java.util.function.BiConsumer<Entity, EntityPlayerMP> spawnPacket = (e, p) -> {};

    private static void start(Entity entity, EntityPlayerMP player) {
        spawnPacket.accept(entity, player);
        entity.func_184178_b(player);
        ForgeEventFactory.onStartEntityTracking(entity, player);
    }

    private static void stop(Entity entity, EntityPlayerMP player) {
        entity.func_184203_c(player);
        ForgeEventFactory.onStopEntityTracking(entity, player);
    }

    /** Forge: the players tracking the entity. */
    public Set<? extends EntityPlayer> getTrackingPlayers(Entity entity) {
        Set<EntityPlayerMP> set = tracking.get(entity);
        return set == null ? Collections.emptySet() : Collections.unmodifiableSet(set);
    }
}
