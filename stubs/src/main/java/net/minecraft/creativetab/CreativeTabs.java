// Stand-in for Minecraft 1.12.2 (net.minecraft.creativetab.CreativeTabs): no registry serves Minecraft.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static final CreativeTabs field_78027_g = new CreativeTabs("search") {
        // Empty icon; the game's search tab shows a compass.
        @Override public ItemStack func_78016_d() { return ItemStack.field_190927_a; }
    };

    private final String tabLabel;

    public CreativeTabs(String label) { this.tabLabel = label; }

    public abstract ItemStack func_78016_d();

    @Override public String toString() { return "CreativeTabs{" + tabLabel + "}"; }
}
