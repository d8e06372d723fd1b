// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.item.EntityXPOrb): no registry serves Minecraft.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** An experience orb that falls and expires after 6000 ticks. */
public class EntityXPOrb extends Entity {
    public int field_70530_e;
    public int field_70531_b;

    public EntityXPOrb(World world, double x, double y, double z, int value) {
        super(world);
        func_70105_a(0.5F, 0.5F);
        func_70107_b(x, y, z);
        field_70530_e = value;
    }

    public EntityXPOrb(World world) { super(world); func_70105_a(0.25F, 0.25F); }

    @Override protected void func_70088_a() {}

    public int func_70526_d() { return field_70530_e; }

    public static int func_70527_a(int value) {
        int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
        for (int s : sizes) if (value >= s) return s;
        return 1;
    }

    @Override
    public void func_70071_h_() {
        // Unlike Minecraft, the orb never moves toward a player or gets collected, so it only
        // falls and expires.
        super.func_70071_h_();
        if (!func_189652_ae()) field_70181_x -= 0.03;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        float f = field_70122_E ? 0.6F * 0.98F : 0.98F;
        field_70159_w *= f;
        field_70181_x *= 0.98;
        field_70179_y *= f;
        if (++field_70531_b >= 6000) func_70106_y();
    }

    @Override protected void func_70014_b(NBTTagCompound compound) { compound.func_74768_a("Value", field_70530_e); compound.func_74768_a("Age", field_70531_b); }
    @Override protected void func_70037_a(NBTTagCompound compound) { field_70530_e = compound.func_74762_e("Value"); field_70531_b = compound.func_74762_e("Age"); }
}
