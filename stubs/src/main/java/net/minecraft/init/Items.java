// Stand-in for Minecraft 1.12.2 (net.minecraft.init.Items): no registry serves Minecraft.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/** Air, and the vanilla items the mod's loot tables and mob equipment name (registered by name only: no code names their fields). */
public class Items {
    public static final Item field_190931_a = register("air");

    static {
        Item.field_179220_a.put(Blocks.field_150350_a, field_190931_a);
        for (String name : new String[]{"bone", "bow", "leather", "gold_nugget", "gunpowder", "emerald", "blaze_rod", "magma_cream", "glowstone_dust", "rotten_flesh"})
            register(name);
    }

    private static Item register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        Item item = new Item().func_77655_b(name);
        item.setRegistryName(id);
        Item.field_150901_e.func_82595_a(id, item);
        return item;
    }
}
