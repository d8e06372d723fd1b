// Stand-in for Minecraft 1.12.2 (net.minecraft.world.storage.loot.functions.LootFunction): no registry serves Minecraft.
package net.minecraft.world.storage.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import java.util.Random;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootFunction {
    private final LootCondition[] conditions;

    protected LootFunction(LootCondition[] conditions) { this.conditions = conditions; }

    public abstract ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context);

    public LootCondition[] func_186554_a() { return conditions; }

    public abstract static class Serializer<T extends LootFunction> {
        private final ResourceLocation lootTableLocation;
        private final Class<T> functionClass;

        protected Serializer(ResourceLocation location, Class<T> clazz) {
            lootTableLocation = location;
            functionClass = clazz;
        }

        public ResourceLocation func_186583_a() { return lootTableLocation; }
        public Class<T> func_186584_b() { return functionClass; }
        public abstract void func_186532_a(JsonObject object, T function, JsonSerializationContext context);
        public abstract T func_186530_b(JsonObject object, JsonDeserializationContext context, LootCondition[] conditions);
    }
}
