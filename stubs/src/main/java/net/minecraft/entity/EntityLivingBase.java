// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.EntityLivingBase): no registry serves Minecraft.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** Health, attributes, damage with armor and hurt windows, death and loot, potion effects and movement physics. */
public abstract class EntityLivingBase extends Entity {
    protected static final DataParameter<Float> HEALTH = EntityDataManager.func_187226_a(EntityLivingBase.class, DataSerializers.field_187193_c);

    private AbstractAttributeMap attributeMap;
    private final Map<Potion, PotionEffect> activePotionsMap = new HashMap<>();
    public int field_70737_aN, field_70738_aO;
    public int field_70725_aQ;
    public float field_70761_aq, field_70760_ar, field_70759_as, field_70758_at;
    public float field_70747_aH = 0.02F;
    public EntityPlayer field_70717_bb;
    public int field_70718_bc;
    public boolean field_70729_aU;
    public int field_70708_bq;
    public float field_110153_bc;
    public boolean field_70703_bu;
    public float field_70702_br, field_70701_bs, field_191988_bg;
    public int field_70771_an = 20;
    private float landMovementFactor;
    private int jumpTicks;
    private EntityLivingBase revengeTarget;
    private int revengeTimer;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
        field_70138_W = 0.6F;
        field_70177_z = (float) (Math.random() * Math.PI * 2.0);
        field_70759_as = field_70177_z;
    }

    @Override
    protected void func_70088_a() {
        field_70180_af.func_187214_a(HEALTH, 1.0F);
    }

    protected void func_110147_ax() {
        AbstractAttributeMap map = func_110140_aT();
        map.func_111150_b(SharedMonsterAttributes.field_111267_a);
        map.func_111150_b(SharedMonsterAttributes.field_111266_c);
        map.func_111150_b(SharedMonsterAttributes.field_111263_d);
        map.func_111150_b(SharedMonsterAttributes.field_188791_g);
        map.func_111150_b(SharedMonsterAttributes.field_189429_h);
    }

    public AbstractAttributeMap func_110140_aT() {
        if (attributeMap == null) attributeMap = new AbstractAttributeMap();
        return attributeMap;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return func_110140_aT().func_111151_a(attribute); }

    // ---- health

    public float func_110143_aJ() { return field_70180_af.func_187225_a(HEALTH); }
    public void func_70606_j(float health) { field_70180_af.func_187227_b(HEALTH, Math.max(0.0F, Math.min(health, func_110138_aP()))); }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    public void func_70691_i(float amount) { float h = func_110143_aJ(); if (h > 0.0F) func_70606_j(h + amount); }
    @Override public boolean func_70089_S() { return !field_70128_L && func_110143_aJ() > 0.0F; }
    public int func_70658_aO() { return (int) Math.floor(func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e()); }
    public Random func_70681_au() { return field_70146_Z; }
    public boolean func_70684_aJ() { return false; }
    public boolean func_146066_aG() { return true; }
    protected int func_70693_a(EntityPlayer player) { return 0; }
    public boolean func_190631_cK() { return true; }
    public boolean func_184603_cC() { return true; }

    // ---- equipment

    public abstract Iterable<ItemStack> func_184193_aE();
    public abstract ItemStack func_184582_a(EntityEquipmentSlot slot);
    public abstract void func_184201_a(EntityEquipmentSlot slot, ItemStack stack);
    public abstract EnumHandSide func_184591_cq();

    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }
    public ItemStack func_184614_ca() { return func_184582_a(EntityEquipmentSlot.MAINHAND); }
    public ItemStack func_184592_cb() { return func_184582_a(EntityEquipmentSlot.OFFHAND); }
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }
    /**
     * Does nothing in this stub, whereas Minecraft starts the arm-swing animation and tells nearby
     * clients about it.
     */
    public void func_184609_a(EnumHand hand) {}

    // ---- targets

    public EntityLivingBase func_70643_av() { return revengeTarget; }
    public int func_142015_aE() { return revengeTimer; }
    public void func_70604_c(EntityLivingBase target) { revengeTarget = target; revengeTimer = field_70173_aa; }
    public boolean func_70685_l(Entity e) {
        return field_70170_p.func_147447_a(func_174824_e(1.0F), e.func_174824_e(1.0F), false, true, false) == null;
    }

    // ---- damage

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unlike Minecraft, there is no shield blocking, no hurt or death sound and no totem check
        // before death in this stub; damage goes straight through the hurt-window logic below.
        if (func_180431_b(source) || field_70170_p.field_72995_K) return false;
        field_70708_bq = 0;
        if (func_110143_aJ() <= 0.0F) return false;
        boolean fresh = true;
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= field_110153_bc) return false;
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
            fresh = false;
        } else {
            field_110153_bc = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
            field_70738_aO = 10;
            field_70737_aN = field_70738_aO;
        }
        Entity attacker = source.func_76346_g();
        if (attacker != null) {
            if (attacker instanceof EntityLivingBase) func_70604_c((EntityLivingBase) attacker);
            if (attacker instanceof EntityPlayer) {
                field_70718_bc = 100;
                field_70717_bb = (EntityPlayer) attacker;
            }
        }
        if (fresh) {
            field_70170_p.func_72960_a(this, (byte) 2);
            func_70018_K();
            if (attacker != null) {
                double dx = attacker.field_70165_t - field_70165_t, dz = attacker.field_70161_v - field_70161_v;
                while (dx * dx + dz * dz < 1.0E-4) {
                    dx = (Math.random() - Math.random()) * 0.01;
                    dz = (Math.random() - Math.random()) * 0.01;
                }
                func_70653_a(attacker, 0.4F, dx, dz);
            }
        }
        if (func_110143_aJ() <= 0.0F) func_70645_a(source);
        return true;
    }

    protected void func_70665_d(DamageSource source, float amount) {
        if (func_180431_b(source)) return;
        amount = func_70655_b(source, amount);
        amount = func_70672_c(source, amount);
        // Absorption hearts are not spent first in this stub, as they are in Minecraft; the whole
        // amount comes off health.
        if (amount != 0.0F) func_70606_j(func_110143_aJ() - amount);
    }

    /**
     * The armor and toughness reduction matches Minecraft's rule, but the armor being worn loses
     * no durability in this stub.
     */
    protected float func_70655_b(DamageSource source, float damage) {
        if (source.func_76363_c()) return damage;
        float armor = func_70658_aO();
        float toughness = (float) func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e();
        float f = 2.0F + toughness / 4.0F;
        float f1 = Math.max(armor - damage / f, armor * 0.2F);
        f1 = Math.min(f1, 20.0F);
        return damage * (1.0F - f1 / 25.0F);
    }

    protected float func_70672_c(DamageSource source, float damage) {
        // The Resistance effect and protection enchantments have no effect in this stub; Minecraft
        // applies both after armor.
        return source.func_151517_h() || damage > 0.0F ? damage : 0.0F;
    }

    public void func_70653_a(Entity source, float strength, double xRatio, double zRatio) {
        if (field_70146_Z.nextDouble() < func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e()) return;
        field_70160_al = true;
        double f = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        field_70159_w /= 2.0;
        field_70179_y /= 2.0;
        field_70159_w -= xRatio / f * strength;
        field_70179_y -= zRatio / f * strength;
        if (field_70122_E) {
            field_70181_x /= 2.0;
            field_70181_x += strength;
            if (field_70181_x > 0.4) field_70181_x = 0.4;
        }
    }

    public boolean func_70652_k(Entity target) { return false; }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        // The Jump Boost effect does not lengthen the safe fall in this stub, and no landing sound
        // or particles are produced.
        int damage = (int) Math.ceil((distance - 3.0F) * damageMultiplier);
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, damage);
    }

    @Override
    protected void func_70076_C() { func_70097_a(DamageSource.field_76380_i, 4.0F); }

    @Override
    public void func_174812_G() { func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE); }

    @Override public boolean func_70067_L() { return !field_70128_L; }
    /**
     * Minecraft also refuses pushing while the entity is on a ladder; this stub checks only that
     * it is alive.
     */
    @Override public boolean func_70104_M() { return func_70089_S(); }

    protected SoundEvent func_184601_bQ(DamageSource source) { return null; }
    protected SoundEvent func_184615_bR() { return null; }

    @Override
    public void func_70103_a(byte id) {
        if (id == 2) { field_70738_aO = 10; field_70737_aN = 10; field_70172_ad = field_70771_an; }
        else if (id == 3) { func_70606_j(0.0F); func_70645_a(DamageSource.field_76377_j); }
    }

    // ---- death and loot

    public void func_70645_a(DamageSource cause) {
        if (field_70729_aU) return;
        Entity killer = cause.func_76346_g();
        field_70729_aU = true;
        if (!field_70170_p.field_72995_K && func_146066_aG() && field_70170_p.func_82736_K().func_82766_b("doMobLoot")) {
            // The looting level is always 0 in this stub, whereas Minecraft takes it from a
            // killer's looting enchantment; the killer is also never told of the kill here.
            func_184610_a(field_70718_bc > 0, 0, cause);
        }
        field_70170_p.func_72960_a(this, (byte) 3);
    }

    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source) {
        func_82160_b(wasRecentlyHit, lootingModifier);
    }

    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {}

    protected void func_70609_aI() {
        ++field_70725_aQ;
        if (field_70725_aQ == 20) {
            if (!field_70170_p.field_72995_K && (func_70684_aJ() || field_70718_bc > 0 && func_146066_aG()
                    && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))) {
                int xp = func_70693_a(field_70717_bb);
                while (xp > 0) {
                    int orb = EntityXPOrb.func_70527_a(xp);
                    xp -= orb;
                    field_70170_p.func_72838_d(new EntityXPOrb(field_70170_p, field_70165_t, field_70163_u, field_70161_v, orb));
                }
            }
            func_70106_y();
        }
    }

    // ---- potions

    public boolean func_70644_a(Potion potion) { return activePotionsMap.containsKey(potion); }
    public PotionEffect func_70660_b(Potion potion) { return activePotionsMap.get(potion); }
    public Collection<PotionEffect> func_70651_bq() { return activePotionsMap.values(); }
    /**
     * Every effect is accepted in this stub, whereas Minecraft rejects Regeneration and Poison for
     * undead creatures.
     */
    public boolean func_70687_e(PotionEffect effect) { return true; }

    public void func_70690_d(PotionEffect effect) {
        if (!func_70687_e(effect)) return;
        PotionEffect current = activePotionsMap.get(effect.func_188419_a());
        if (current == null) {
            activePotionsMap.put(effect.func_188419_a(), effect);
            func_70670_a(effect);
        } else {
            current.func_76452_a(effect);
            func_70695_b(current, true);
        }
    }

    public PotionEffect func_184596_c(Potion potion) { return activePotionsMap.remove(potion); }

    public void func_184589_d(Potion potion) {
        PotionEffect effect = func_184596_c(potion);
        if (effect != null) func_70688_c(effect);
    }

    protected void func_70670_a(PotionEffect effect) {
        if (!field_70170_p.field_72995_K) effect.func_188419_a().func_111185_a(this, func_110140_aT(), effect.func_76458_c());
    }

    protected void func_70695_b(PotionEffect effect, boolean reapply) {
        if (reapply && !field_70170_p.field_72995_K) {
            Potion p = effect.func_188419_a();
            p.func_111187_a(this, func_110140_aT(), effect.func_76458_c());
            p.func_111185_a(this, func_110140_aT(), effect.func_76458_c());
        }
    }

    protected void func_70688_c(PotionEffect effect) {
        if (!field_70170_p.field_72995_K) effect.func_188419_a().func_111187_a(this, func_110140_aT(), effect.func_76458_c());
    }

    protected void func_70679_bo() {
        for (Potion p : new ArrayList<>(activePotionsMap.keySet())) {
            PotionEffect e = activePotionsMap.get(p);
            if (e != null && !e.func_76455_a(this) && !field_70170_p.field_72995_K) {
                activePotionsMap.remove(p);
                func_70688_c(e);
            }
        }
    }

    // ---- update and movement

    @Override
    public void func_70030_z() {
        // Suffocation inside blocks, drowning and the air supply are not handled in this stub, as
        // they are in Minecraft's version of this update.
        super.func_70030_z();
        if (field_70737_aN > 0) --field_70737_aN;
        if (field_70172_ad > 0) --field_70172_ad;
        if (func_110143_aJ() <= 0.0F) func_70609_aI();
        if (field_70718_bc > 0) --field_70718_bc;
        else field_70717_bb = null;
        if (revengeTarget != null && (!revengeTarget.func_70089_S() || field_70173_aa - revengeTimer > 100)) func_70604_c(null);
        func_70679_bo();
        field_70760_ar = field_70761_aq;
        field_70758_at = field_70759_as;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        func_70636_d();
        double dx = field_70165_t - field_70169_q, dz = field_70161_v - field_70166_s;
        // In this stub the body yaw snaps straight to the facing yaw while moving, whereas
        // Minecraft turns it gradually toward the direction of motion.
        if (dx * dx + dz * dz > 2.5E-7) field_70761_aq = field_70177_z;
        float rel = wrapDegrees(field_70759_as - field_70761_aq);
        if (rel < -75.0F) field_70761_aq = field_70759_as + 75.0F;
        if (rel > 75.0F) field_70761_aq = field_70759_as - 75.0F;
    }

    protected static float wrapDegrees(float value) {
        value %= 360.0F;
        if (value >= 180.0F) value -= 360.0F;
        if (value < -180.0F) value += 360.0F;
        return value;
    }

    public boolean func_70613_aW() { return !field_70170_p.field_72995_K; }
    protected boolean func_70610_aX() { return func_110143_aJ() <= 0.0F; }
    protected void func_70626_be() {}

    public void func_70636_d() {
        if (jumpTicks > 0) --jumpTicks;
        if (Math.abs(field_70159_w) < 0.003) field_70159_w = 0.0;
        if (Math.abs(field_70181_x) < 0.003) field_70181_x = 0.0;
        if (Math.abs(field_70179_y) < 0.003) field_70179_y = 0.0;
        if (func_70610_aX()) {
            field_70703_bu = false;
            field_70702_br = 0.0F;
            field_191988_bg = 0.0F;
        } else if (func_70613_aW()) {
            func_70626_be();
        }
        if (field_70703_bu) {
            if (func_70090_H() || func_180799_ab()) field_70181_x += 0.04;
            else if (field_70122_E && jumpTicks == 0) { func_70664_aZ(); jumpTicks = 10; }
        } else {
            jumpTicks = 0;
        }
        field_70702_br *= 0.98F;
        field_191988_bg *= 0.98F;
        func_191986_a(field_70702_br, field_70701_bs, field_191988_bg);
        func_85033_bc();
    }

    protected void func_70664_aZ() {
        // The jump is always 0.42 in this stub, with no Jump Boost bonus and no forward leap while
        // sprinting as in Minecraft.
        field_70181_x = 0.42;
        field_70160_al = true;
    }

    public void func_70637_d(boolean jumping) { field_70703_bu = jumping; }

    /** Physics run on the side that owns the entity (server, or an entity whose isServerWorld says so). */
    public void func_191986_a(float strafe, float vertical, float forward) {
        if (!func_70613_aW()) return;
        if (func_70090_H() && !func_189652_ae()) {
            func_191958_b(strafe, vertical, forward, 0.02F);
            func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
            field_70159_w *= 0.8;
            field_70181_x *= 0.8;
            field_70179_y *= 0.8;
            field_70181_x -= 0.02;
            return;
        }
        // Ground slipperiness is fixed at 0.6 in this stub, so ice and similar blocks are not
        // slippery; there is also no lava, ladder or elytra branch as in Minecraft.
        float friction = field_70122_E ? 0.6F * 0.91F : 0.91F;
        float accel = field_70122_E ? func_70689_ay() * (0.16277136F / (friction * friction * friction)) : field_70747_aH;
        func_191958_b(strafe, vertical, forward, accel);
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        if (!func_189652_ae()) field_70181_x -= 0.08;
        field_70181_x *= 0.98;
        field_70159_w *= friction;
        field_70179_y *= friction;
    }

    public void func_191958_b(float strafe, float up, float forward, float friction) {
        float f = strafe * strafe + up * up + forward * forward;
        if (f < 1.0E-4F) return;
        f = (float) Math.sqrt(f);
        if (f < 1.0F) f = 1.0F;
        f = friction / f;
        strafe *= f;
        up *= f;
        forward *= f;
        float sin = (float) Math.sin(field_70177_z * 0.017453292F);
        float cos = (float) Math.cos(field_70177_z * 0.017453292F);
        field_70159_w += strafe * cos - forward * sin;
        field_70181_x += up;
        field_70179_y += forward * cos + strafe * sin;
    }

    public float func_70689_ay() { return landMovementFactor; }
    public void func_70659_e(float speed) { landMovementFactor = speed; }
    public void func_191989_p(float amount) { field_191988_bg = amount; }
    public void func_70657_f(float amount) { field_70701_bs = amount; }
    public void func_184646_p(float amount) { field_70702_br = amount; }

    protected void func_85033_bc() {
        // There is no entity-cramming damage in this stub when too many entities overlap.
        for (Entity e : nearby(func_174813_aQ())) if (e.func_70104_M()) func_82167_n(e);
    }

    protected void func_82167_n(Entity e) { e.func_70108_f(this); }

    /**
     * The partial tick is ignored in this stub, whereas Minecraft blends between last tick's and
     * this tick's rotation when it is below 1.
     */
    @Override
    public Vec3d func_70676_i(float partialTicks) { return func_174806_f(field_70125_A, field_70759_as); }

    // ---- NBT

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        compound.func_74776_a("Health", func_110143_aJ());
        compound.func_74768_a("HurtTime", field_70737_aN);
        compound.func_74768_a("DeathTime", field_70725_aQ);
        compound.func_74782_a("Attributes", SharedMonsterAttributes.func_111257_a(func_110140_aT()));
        if (!activePotionsMap.isEmpty()) {
            NBTTagList list = new NBTTagList();
            for (PotionEffect e : activePotionsMap.values()) list.func_74742_a(e.func_82719_a(new NBTTagCompound()));
            compound.func_74782_a("ActiveEffects", list);
        }
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        if (compound.func_150297_b("Attributes", 9) && field_70170_p != null && !field_70170_p.field_72995_K) {
            SharedMonsterAttributes.func_151475_a(func_110140_aT(), compound.func_150295_c("Attributes", 10));
        }
        if (compound.func_150297_b("ActiveEffects", 9)) {
            NBTTagList list = compound.func_150295_c("ActiveEffects", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                PotionEffect e = PotionEffect.func_82722_b(list.func_150305_b(i));
                if (e != null) activePotionsMap.put(e.func_188419_a(), e);
            }
        }
        if (compound.func_74764_b("Health")) func_70606_j(compound.func_74760_g("Health"));
        field_70737_aN = compound.func_74762_e("HurtTime");
        field_70725_aQ = compound.func_74762_e("DeathTime");
    }
}
