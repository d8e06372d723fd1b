// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntitySenses): no registry serves Minecraft.
package net.minecraft.entity.ai;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Line-of-sight checks cached for one tick. */
public class EntitySenses {
    private final EntityLiving entity;
    private final Set<Entity> seen = new HashSet<>();
    private final Set<Entity> unseen = new HashSet<>();

    public EntitySenses(EntityLiving entity) { this.entity = entity; }

    public void func_75523_a() { seen.clear(); unseen.clear(); }

    public boolean func_75522_a(Entity e) {
        if (seen.contains(e)) return true;
        if (unseen.contains(e)) return false;
        boolean can = entity.func_70685_l(e);
        (can ? seen : unseen).add(e);
        return can;
    }
}
