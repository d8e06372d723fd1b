// Stand-in for Minecraft 1.12.2 (net.minecraft.init.Items): no registry serves Minecraft.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Items {
    public static final Item field_190931_a = new Item();

    static {
        ResourceLocation air = new ResourceLocation("air");
        field_190931_a.setRegistryName(air);
        field_190931_a.func_77655_b("air");
        Item.field_150901_e.func_82595_a(air, field_190931_a);
        Item.field_179220_a.put(Blocks.field_150350_a, field_190931_a);
    }
}
