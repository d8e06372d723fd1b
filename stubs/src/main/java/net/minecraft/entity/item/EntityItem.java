// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.item.EntityItem): no registry serves Minecraft.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A dropped stack that falls and expires after 6000 ticks (no pickup in the stand-in). */
public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private int age;
    private int pickupDelay;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70105_a(0.25F, 0.25F);
        func_70107_b(x, y, z);
        field_70177_z = (float) (Math.random() * 360.0);
        field_70159_w = Math.random() * 0.2 - 0.1;
        field_70181_x = 0.2;
        field_70179_y = Math.random() * 0.2 - 0.1;
        item = stack;
        pickupDelay = 10;
    }

    public EntityItem(World world) { super(world); func_70105_a(0.25F, 0.25F); }

    @Override protected void func_70088_a() {}

    public ItemStack func_92059_d() { return item; }
    public void func_174869_p() { pickupDelay = 10; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (pickupDelay > 0) --pickupDelay;
        if (!func_189652_ae()) field_70181_x -= 0.04;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        // Minecraft multiplies by the slipperiness of the block below (0.6 for most, more for
        // ice); this stub always uses 0.6.
        float f = field_70122_E ? 0.6F * 0.98F : 0.98F;
        field_70159_w *= f;
        field_70181_x *= 0.98;
        field_70179_y *= f;
        if (field_70122_E) field_70181_x *= -0.5;
        if (++age >= 6000 || item.func_190926_b()) func_70106_y();
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        // Minecraft also saves Health, Owner and Thrower; this stub writes only age, delay and
        // item.
        compound.func_74768_a("Age", age);
        compound.func_74768_a("PickupDelay", pickupDelay);
        if (!item.func_190926_b()) compound.func_74782_a("Item", item.func_77955_b(new NBTTagCompound()));
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        age = compound.func_74762_e("Age");
        pickupDelay = compound.func_74762_e("PickupDelay");
        item = compound.func_74764_b("Item") ? new ItemStack(compound.func_74775_l("Item")) : ItemStack.field_190927_a;
        if (item.func_190926_b()) func_70106_y();
    }
}
