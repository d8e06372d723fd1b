// Stand-in for Minecraft 1.12.2 (net.minecraft.world.storage.loot.LootContext): no registry serves Minecraft.
package net.minecraft.world.storage.loot;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

/** Who and what a loot roll is for: the looted entity, the killer, the killing player and their luck. */
public class LootContext {
    private final float luck;
    /**
     * Stored but never returned; the game's class has a getter for its world and this stub has
     * none.
     */
    private final WorldServer world;
    private final LootTableManager lootTableManager;
    final Entity lootedEntity;
    final EntityPlayer player;
    final DamageSource damageSource;

    public LootContext(float luck, WorldServer world, LootTableManager manager, Entity lootedEntity, EntityPlayer player, DamageSource source) {
        this.luck = luck;
        this.world = world;
        this.lootTableManager = manager;
        this.lootedEntity = lootedEntity;
        this.player = player;
        this.damageSource = source;
    }

    public float func_186491_f() { return luck; }
    public LootTableManager func_186497_e() { return lootTableManager; }

    public Entity func_186494_a(EntityTarget target) {
        switch (target) {
            case THIS: return lootedEntity;
            case KILLER: return damageSource == null ? null : damageSource.func_76346_g();
            default: return player;
        }
    }

    /**
     * Unlike the game's enum, these constants carry no JSON names and have no lookup from a
     * string.
     */
    public enum EntityTarget { THIS, KILLER, KILLER_PLAYER }

    public static class Builder {
        private final WorldServer world;
        private float luck;
        private Entity lootedEntity;
        private EntityPlayer player;
        private DamageSource damageSource;

        public Builder(WorldServer world) { this.world = world; }

        public Builder func_186469_a(float luck) { this.luck = luck; return this; }
        public Builder func_186472_a(Entity entity) { lootedEntity = entity; return this; }
        public Builder func_186470_a(EntityPlayer player) { this.player = player; return this; }
        public Builder func_186473_a(DamageSource source) { damageSource = source; return this; }
        public LootContext func_186471_a() { return new LootContext(luck, world, world.func_184146_ak(), lootedEntity, player, damageSource); }
    }
}
