// Stand-in for Minecraft 1.12.2 (net.minecraft.inventory.InventoryHelper): no registry serves Minecraft.
package net.minecraft.inventory;

import java.util.Random;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class InventoryHelper {
    private static final Random RANDOM = new Random();

    /** Drops the whole stack as item entities of 10 to 30 items around the point; the stack is left empty. */
    public static void func_180173_a(World world, double x, double y, double z, ItemStack stack) {
        float fx = RANDOM.nextFloat() * 0.8F + 0.1F, fy = RANDOM.nextFloat() * 0.8F + 0.1F, fz = RANDOM.nextFloat() * 0.8F + 0.1F;
        while (!stack.func_190926_b()) {
            EntityItem e = new EntityItem(world, x + fx, y + fy, z + fz, stack.func_77979_a(RANDOM.nextInt(21) + 10));
            e.field_70159_w = RANDOM.nextGaussian() * 0.05;
            e.field_70181_x = RANDOM.nextGaussian() * 0.05 + 0.2;
            e.field_70179_y = RANDOM.nextGaussian() * 0.05;
            world.func_72838_d(e);
        }
    }
}
