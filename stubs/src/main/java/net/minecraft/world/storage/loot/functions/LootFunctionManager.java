// Stand-in for Minecraft 1.12.2 (net.minecraft.world.storage.loot.functions.LootFunctionManager): no registry serves Minecraft.
package net.minecraft.world.storage.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;

/** Loot function serializers by name; the built-ins are set_count, set_data and (as no-ops here) looting_enchant and furnace_smelt. */
public class LootFunctionManager {
    private static final Map<ResourceLocation, LootFunction.Serializer<?>> NAME_TO_SERIALIZER = new HashMap<>();
    private static final Map<Class<? extends LootFunction>, LootFunction.Serializer<?>> CLASS_TO_SERIALIZER = new HashMap<>();

    static {
        // Functions the game also registers, such as enchant_randomly, set_nbt and set_damage, are
        // unknown here, so tables using them fail to parse.
        func_186582_a(new Count.Serializer());
        func_186582_a(new Data.Serializer());
        // looting_enchant and furnace_smelt return the stack unchanged here, while in the game the
        // first grows the count by the killer's looting level and the second swaps in the smelting
        // result.
        func_186582_a(new Noop.Serializer("looting_enchant"));
        func_186582_a(new Noop.Serializer("furnace_smelt"));
    }

    public static <T extends LootFunction> void func_186582_a(LootFunction.Serializer<? extends T> serializer) {
        ResourceLocation name = serializer.func_186583_a();
        Class<? extends LootFunction> cls = serializer.func_186584_b();
        if (NAME_TO_SERIALIZER.containsKey(name)) throw new IllegalArgumentException("Can't re-register item function name " + name);
        NAME_TO_SERIALIZER.put(name, serializer);
        // The game also rejects a second serializer for a class already registered; here the first
        // one is kept and no error is raised.
        if (!CLASS_TO_SERIALIZER.containsKey(cls)) CLASS_TO_SERIALIZER.put(cls, serializer);
    }

    public static LootFunction.Serializer<?> func_186583_a(ResourceLocation name) {
        LootFunction.Serializer<?> s = NAME_TO_SERIALIZER.get(name);
        if (s == null) throw new IllegalArgumentException("Unknown loot item function '" + name + "'");
        return s;
    }

    private static int[] range(JsonObject obj, String key, int dflt) {
        if (!obj.has(key)) return new int[] {dflt, dflt};
        if (obj.get(key).isJsonPrimitive()) { int v = obj.get(key).getAsInt(); return new int[] {v, v}; }
        JsonObject r = obj.getAsJsonObject(key);
        return new int[] {r.get("min").getAsInt(), r.get("max").getAsInt()};
    }

    private static int roll(int[] r, Random rand) { return r[0] >= r[1] ? r[0] : r[0] + rand.nextInt(r[1] - r[0] + 1); }

    static final class Count extends LootFunction {
        private final int[] count;
        Count(LootCondition[] c, int[] count) { super(c); this.count = count; }
        public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext ctx) { stack.func_190920_e(roll(count, rand)); return stack; }

        static final class Serializer extends LootFunction.Serializer<Count> {
            Serializer() { super(new ResourceLocation("set_count"), Count.class); }
            public void func_186532_a(JsonObject o, Count f, JsonSerializationContext c) {}
            public Count func_186530_b(JsonObject o, JsonDeserializationContext c, LootCondition[] cs) { return new Count(cs, range(o, "count", 1)); }
        }
    }

    static final class Data extends LootFunction {
        private final int[] data;
        Data(LootCondition[] c, int[] data) { super(c); this.data = data; }
        public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext ctx) { stack.func_77964_b(roll(data, rand)); return stack; }

        static final class Serializer extends LootFunction.Serializer<Data> {
            Serializer() { super(new ResourceLocation("set_data"), Data.class); }
            public void func_186532_a(JsonObject o, Data f, JsonSerializationContext c) {}
            public Data func_186530_b(JsonObject o, JsonDeserializationContext c, LootCondition[] cs) { return new Data(cs, range(o, "data", 0)); }
        }
    }

    static final class Noop extends LootFunction {
        Noop(LootCondition[] c) { super(c); }
        public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext ctx) { return stack; }

        static final class Serializer extends LootFunction.Serializer<Noop> {
            Serializer(String name) { super(new ResourceLocation(name), Noop.class); }
            public void func_186532_a(JsonObject o, Noop f, JsonSerializationContext c) {}
            public Noop func_186530_b(JsonObject o, JsonDeserializationContext c, LootCondition[] cs) { return new Noop(cs); }
        }
    }
}
