// Stand-in for Forge 1.12.2 (net.minecraftforge.registries.ForgeRegistries): no registry serves Forge.
// The registries the host fills through RegistryEvent.Register (mod entries only); blocks, items and potions
// also go to the game's own registries (Block.field_149771_c, Item.field_150901_e, Potion.field_188414_b).
package net.minecraftforge.registries;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.SoundEvent;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block.class, Block.field_149771_c::func_82595_a);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.class, Item.field_150901_e::func_82595_a);
    public static final IForgeRegistry<Potion> POTIONS = new ForgeRegistry<>(Potion.class, Potion.field_188414_b::func_82595_a);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(SoundEvent.class, null);
}
