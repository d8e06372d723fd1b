// Stand-in for Minecraft 1.12.2 (net.minecraft.util.EntityDamageSourceIndirect): no registry serves Minecraft.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource {
    private final Entity field_76387_p;

    public EntityDamageSourceIndirect(String type, Entity direct, Entity indirect) {
        super(type, direct);
        field_76387_p = indirect;
    }

    @Override public Entity func_76364_f() { return field_76386_o; }
    @Override public Entity func_76346_g() { return field_76387_p; }
}
