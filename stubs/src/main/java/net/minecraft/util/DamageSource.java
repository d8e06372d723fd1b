// Stand-in for Minecraft 1.12.2 (net.minecraft.util.DamageSource): no registry serves Minecraft.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();

    public final String field_76373_n;
    private boolean unblockable, allowedInCreative, absolute, fire, projectile, explosion, magic, difficultyScaled;

    public DamageSource(String type) { field_76373_n = type; }

    public static DamageSource func_76358_a(EntityLivingBase mob) { return new EntityDamageSource("mob", mob); }
    public static DamageSource func_188403_a(Entity source, EntityLivingBase indirect) { return new EntityDamageSourceIndirect("mob", source, indirect); }
    public static DamageSource func_76365_a(EntityPlayer player) { return new EntityDamageSource("player", player); }
    public static DamageSource func_76354_b(Entity source, Entity indirect) { return new EntityDamageSourceIndirect("indirectMagic", source, indirect).func_76348_h().func_82726_p(); }

    /**
     * Only sets the flag here; Minecraft's also drops the hunger cost of the hit to zero.
     */
    public DamageSource func_76348_h() { unblockable = true; return this; }
    public DamageSource func_76359_i() { allowedInCreative = true; return this; }
    /**
     * As with func_76348_h, Minecraft also zeroes the hunger cost here.
     */
    public DamageSource func_151518_m() { absolute = true; return this; }
    public DamageSource func_76361_j() { fire = true; return this; }
    public DamageSource func_76349_b() { projectile = true; return this; }
    public DamageSource func_94540_d() { explosion = true; return this; }
    public DamageSource func_82726_p() { magic = true; return this; }
    public DamageSource func_76351_m() { difficultyScaled = true; return this; }

    public boolean func_76363_c() { return unblockable; }
    public boolean func_76357_e() { return allowedInCreative; }
    public boolean func_151517_h() { return absolute; }
    public boolean func_76347_k() { return fire; }
    public boolean func_76352_a() { return projectile; }
    public boolean func_94541_c() { return explosion; }
    public boolean func_82725_o() { return magic; }
    public boolean func_76350_n() { return difficultyScaled; }
    public String func_76355_l() { return field_76373_n; }
    public Entity func_76364_f() { return func_76346_g(); }
    public Entity func_76346_g() { return null; }
    public boolean func_180136_u() { return false; }
    @Override public String toString() { return "DamageSource(" + field_76373_n + ")"; }
}
