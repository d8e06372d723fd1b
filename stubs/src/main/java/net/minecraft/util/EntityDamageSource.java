// Stand-in for Minecraft 1.12.2 (net.minecraft.util.EntityDamageSource): no registry serves Minecraft.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class EntityDamageSource extends DamageSource {
    protected Entity field_76386_o;

    public EntityDamageSource(String type, Entity source) {
        super(type);
        field_76386_o = source;
    }

    @Override public Entity func_76346_g() { return field_76386_o; }
    /**
     * Minecraft also requires the source to be a living entity; this stub does not.
     */
    @Override public boolean func_180136_u() { return field_76386_o != null && !(field_76386_o instanceof EntityPlayer); }
}
