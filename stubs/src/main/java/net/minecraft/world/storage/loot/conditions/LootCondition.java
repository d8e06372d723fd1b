// Stand-in for Minecraft 1.12.2 (net.minecraft.world.storage.loot.conditions.LootCondition): no registry serves Minecraft.
package net.minecraft.world.storage.loot.conditions;

import java.util.Random;
import net.minecraft.world.storage.loot.LootContext;

public interface LootCondition {
    boolean func_186618_a(Random rand, LootContext context);
}
