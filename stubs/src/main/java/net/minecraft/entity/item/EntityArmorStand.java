// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.item.EntityArmorStand): no registry serves Minecraft.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public class EntityArmorStand extends EntityLivingBase {
    public static final DataParameter<Byte> field_184801_a = EntityDataManager.func_187226_a(EntityArmorStand.class, DataSerializers.field_187191_a);
    private final NonNullList<ItemStack> handItems = NonNullList.func_191197_a(2, ItemStack.field_190927_a);
    private final NonNullList<ItemStack> armorItems = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    private long punchCooldown;

    public EntityArmorStand(World world) {
        super(world);
        func_70105_a(0.5F, 1.975F);
        field_70138_W = 0.0F;
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(field_184801_a, (byte) 0);
    }

    private void setStatus(int bit, boolean on) {
        byte b = field_70180_af.func_187225_a(field_184801_a);
        field_70180_af.func_187227_b(field_184801_a, (byte) (on ? b | bit : b & ~bit));
    }

    private boolean status(int bit) { return (field_70180_af.func_187225_a(field_184801_a) & bit) != 0; }

    public void func_175420_a(boolean small) { setStatus(1, small); }
    public boolean func_175410_n() { return status(1); }
    public void func_175413_k(boolean showArms) { setStatus(4, showArms); }
    public boolean func_175402_q() { return status(4); }
    public void func_175426_l(boolean noBasePlate) { setStatus(8, noBasePlate); }
    public boolean func_175414_r() { return status(8); }

    public void func_181027_m(boolean marker) {
        setStatus(16, marker);
        double x = field_70165_t, y = field_70163_u, z = field_70161_v;
        if (marker) func_70105_a(0.0F, 0.0F);
        else func_70105_a(0.5F, 1.975F);
        func_70107_b(x, y, z);
    }

    public boolean func_181026_s() { return status(16); }

    @Override public Iterable<ItemStack> func_184193_aE() { return armorItems; }
    @Override public EnumHandSide func_184591_cq() { return EnumHandSide.RIGHT; }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return handItems.get(0);
            case OFFHAND: return handItems.get(1);
            case FEET: return armorItems.get(0);
            case LEGS: return armorItems.get(1);
            case CHEST: return armorItems.get(2);
            default: return armorItems.get(3);
        }
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: handItems.set(0, stack); break;
            case OFFHAND: handItems.set(1, stack); break;
            case FEET: armorItems.set(0, stack); break;
            case LEGS: armorItems.set(1, stack); break;
            case CHEST: armorItems.set(2, stack); break;
            default: armorItems.set(3, stack);
        }
    }

    @Override public boolean func_70104_M() { return false; }
    @Override public boolean func_70067_L() { return super.func_70067_L() && !func_181026_s(); }

    /** A punch from a player knocks the stand (a second one within 5 ticks breaks it); markers take no damage. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || field_70128_L) return false;
        if (source == DamageSource.field_76380_i) { func_70106_y(); return false; }
        if (func_180431_b(source) || func_82150_aj() || func_181026_s()) return false;
        // Minecraft drops the stand's equipment before removing it on explosion damage; this stub
        // removes it with nothing dropped.
        if (source.func_94541_c()) { func_70106_y(); return false; }
        if (!"player".equals(source.func_76355_l()) && !source.func_76352_a()) return false;
        long now = field_70170_p.func_82737_E();
        if (now - punchCooldown > 5L && !source.func_76352_a()) {
            field_70170_p.func_72960_a(this, (byte) 32);
            punchCooldown = now;
        } else {
            // Minecraft drops the armor stand item and its equipment and shows break particles
            // here; this stub only removes the entity.
            func_70106_y();
        }
        return true;
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Unlike Minecraft, equipment, pose, invisibility and disabled slots are not written here,
        // so held and worn items are lost on save and reload.
        compound.func_74757_a("Small", func_175410_n());
        compound.func_74757_a("ShowArms", func_175402_q());
        compound.func_74757_a("NoBasePlate", func_175414_r());
        if (func_181026_s()) compound.func_74757_a("Marker", true);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        func_175420_a(compound.func_74767_n("Small"));
        func_175413_k(compound.func_74767_n("ShowArms"));
        func_175426_l(compound.func_74767_n("NoBasePlate"));
        func_181027_m(compound.func_74767_n("Marker"));
    }
}
