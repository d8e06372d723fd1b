// Stand-in for Minecraft 1.12.2 (net.minecraft.world.storage.loot.LootTable, with its pools and entries): no registry serves Minecraft.
package net.minecraft.world.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraft.world.storage.loot.functions.LootFunctionManager;

/**
 * Pools of weighted entries. Each pool that passes its conditions rolls (rolls + bonus_rolls * luck) times; an item
 * entry yields its stack after its functions. Conditions: random_chance, random_chance_with_looting, killed_by_player.
 */
public class LootTable {
    public static final LootTable field_186464_a = new LootTable(new ArrayList<>());
    private final List<Pool> pools;

    private LootTable(List<Pool> pools) { this.pools = pools; }

    /**
     * Unlike Minecraft, which records the tables being generated in the loot context and stops
     * with an infinite-loop warning when a table reaches itself again, this stub keeps no such
     * record, so a table that includes itself through loot_table entries recurses until the stack
     * overflows.
     */
    public List<ItemStack> func_186462_a(Random rand, LootContext context) {
        List<ItemStack> out = new ArrayList<>();
        for (Pool p : pools) p.generate(out, rand, context);
        return out;
    }

    private static boolean pass(List<LootCondition> conditions, Random rand, LootContext ctx) {
        for (LootCondition c : conditions) if (!c.func_186618_a(rand, ctx)) return false;
        return true;
    }

    private static final class Pool {
        final List<Entry> entries = new ArrayList<>();
        final List<LootCondition> conditions = new ArrayList<>();
        float minRolls, maxRolls, minBonus, maxBonus;

        void generate(List<ItemStack> out, Random rand, LootContext ctx) {
            if (!pass(conditions, rand, ctx)) return;
            int n = rollInt(minRolls, maxRolls, rand) + (int) Math.floor(rollFloat(minBonus, maxBonus, rand) * ctx.func_186491_f());
            for (int i = 0; i < n; i++) {
                List<Entry> usable = new ArrayList<>();
                int total = 0;
                for (Entry e : entries) {
                    if (!pass(e.conditions, rand, ctx)) continue;
                    int w = Math.max((int) Math.floor(e.weight + e.quality * ctx.func_186491_f()), 0);
                    if (w > 0) { usable.add(e); total += w; }
                }
                if (total == 0) continue;
                int pick = rand.nextInt(total);
                for (Entry e : usable) {
                    pick -= Math.max((int) Math.floor(e.weight + e.quality * ctx.func_186491_f()), 0);
                    if (pick < 0) { e.add(out, rand, ctx); break; }
                }
            }
        }
    }

    private static final class Entry {
        final List<LootCondition> conditions = new ArrayList<>();
        final List<LootFunction> functions = new ArrayList<>();
        String type;
        String name;
        int weight = 1, quality;

        void add(List<ItemStack> out, Random rand, LootContext ctx) {
            if ("loot_table".equals(type)) {
                out.addAll(ctx.func_186497_e().func_186521_a(new ResourceLocation(name)).func_186462_a(rand, ctx));
                return;
            }
            // Types other than item and loot_table yield nothing here; the game knows only item,
            // loot_table and empty and rejects any other type when parsing, which this stub does
            // not.
            if (!"item".equals(type)) return;
            ItemStack stack = new ItemStack(Item.func_111206_d(name));
            for (LootFunction f : functions) {
                boolean ok = true;
                for (LootCondition c : f.func_186554_a()) ok &= c.func_186618_a(rand, ctx);
                if (ok) stack = f.func_186553_a(stack, rand, ctx);
            }
            if (stack.func_190926_b()) return;
            int max = stack.func_77976_d();
            while (stack.func_190916_E() > max) {
                ItemStack part = stack.func_77946_l();
                part.func_190920_e(max);
                out.add(part);
                stack.func_190920_e(stack.func_190916_E() - max);
            }
            out.add(stack);
        }
    }

    private static int rollInt(float min, float max, Random rand) {
        int lo = (int) min, hi = (int) max;
        return lo >= hi ? lo : lo + rand.nextInt(hi - lo + 1);
    }

    private static float rollFloat(float min, float max, Random rand) { return min >= max ? min : min + rand.nextFloat() * (max - min); }

    /** Reads a table from JSON; function and condition names are resolved as the game does (unknown ones fail the table). */
    public static class Serializer implements JsonDeserializer<LootTable> {
        public LootTable deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) {
            JsonObject root = json.getAsJsonObject();
            List<Pool> pools = new ArrayList<>();
            for (JsonElement pe : array(root, "pools")) {
                JsonObject po = pe.getAsJsonObject();
                Pool pool = new Pool();
                // A pool without rolls counts as one roll in this stub; the game requires rolls
                // and throws a parse error without it.
                float[] rolls = range(po.get("rolls"), 1);
                pool.minRolls = rolls[0];
                pool.maxRolls = rolls[1];
                float[] bonus = range(po.get("bonus_rolls"), 0);
                pool.minBonus = bonus[0];
                pool.maxBonus = bonus[1];
                pool.conditions.addAll(conditions(po));
                for (JsonElement ee : array(po, "entries")) {
                    JsonObject eo = ee.getAsJsonObject();
                    Entry entry = new Entry();
                    entry.type = eo.has("type") ? eo.get("type").getAsString() : "item";
                    if (eo.has("name")) entry.name = eo.get("name").getAsString();
                    if (eo.has("weight")) entry.weight = eo.get("weight").getAsInt();
                    if (eo.has("quality")) entry.quality = eo.get("quality").getAsInt();
                    if ("item".equals(entry.type) && Item.func_111206_d(entry.name) == null)
                        throw new JsonParseException("Expected name to be an item, was unknown string '" + entry.name + "'");
                    entry.conditions.addAll(conditions(eo));
                    for (JsonElement fe : array(eo, "functions")) {
                        JsonObject fo = fe.getAsJsonObject();
                        LootFunction.Serializer<?> s = LootFunctionManager.func_186583_a(new ResourceLocation(fo.get("function").getAsString()));
                        entry.functions.add(s.func_186530_b(fo, ctx, conditions(fo).toArray(new LootCondition[0])));
                    }
                    pool.entries.add(entry);
                }
                pools.add(pool);
            }
            return new LootTable(pools);
        }

        private static JsonArray array(JsonObject o, String key) { return o.has(key) ? o.getAsJsonArray(key) : new JsonArray(); }

        private static float[] range(JsonElement e, float dflt) {
            if (e == null) return new float[] {dflt, dflt};
            if (e.isJsonPrimitive()) return new float[] {e.getAsFloat(), e.getAsFloat()};
            JsonObject r = e.getAsJsonObject();
            return new float[] {r.get("min").getAsFloat(), r.get("max").getAsFloat()};
        }

        private static List<LootCondition> conditions(JsonObject o) {
            List<LootCondition> out = new ArrayList<>();
            for (JsonElement ce : array(o, "conditions")) {
                JsonObject co = ce.getAsJsonObject();
                String name = new ResourceLocation(co.get("condition").getAsString()).toString();
                switch (name) {
                    case "minecraft:random_chance":
                    // random_chance_with_looting is read as plain random_chance here, ignoring
                    // looting_multiplier, whereas the game adds that multiplier times the killer's
                    // looting level to the chance.
                    case "minecraft:random_chance_with_looting": {
                        float chance = co.get("chance").getAsFloat();
                        out.add((rand, ctx) -> rand.nextFloat() < chance);
                        break;
                    }
                    case "minecraft:killed_by_player": {
                        boolean inverse = co.has("inverse") && co.get("inverse").getAsBoolean();
                        out.add((rand, ctx) -> (ctx.player instanceof EntityPlayer) != inverse);
                        break;
                    }
                    // The game also knows entity_properties and entity_scores; tables that use
                    // them fail to parse in this stub.
                    default:
                        throw new JsonParseException("Unknown loot table condition '" + name + "'");
                }
            }
            return out;
        }
    }
}
