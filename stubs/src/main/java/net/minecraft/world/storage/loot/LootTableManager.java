// Stand-in for Minecraft 1.12.2 (net.minecraft.world.storage.loot.LootTableManager): no registry serves Minecraft.
package net.minecraft.world.storage.loot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Loads loot tables from the classpath, assets/<namespace>/loot_tables/<path>.json; missing or broken ones are empty. */
public class LootTableManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(LootTable.class, new LootTable.Serializer()).create();
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public synchronized LootTable func_186521_a(ResourceLocation id) { return tables.computeIfAbsent(id, this::load); }

    public synchronized void func_186522_a() { tables.clear(); }

    /**
     * The game first looks for a table in the world's data/loot_tables folder and only then on the
     * classpath; this stub reads the classpath alone.
     */
    private LootTable load(ResourceLocation id) {
        String path = "assets/" + id.func_110624_b() + "/loot_tables/" + id.func_110623_a() + ".json";
        InputStream in = LootTableManager.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return LootTable.field_186464_a;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            LootTable table = GSON.fromJson(reader, LootTable.class);
            return table == null ? LootTable.field_186464_a : table;
        } catch (JsonParseException | java.io.IOException e) {
            LOGGER.error("Couldn't load loot table {} from {}", id, path, e);
            return LootTable.field_186464_a;
        }
    }
}
