// Stand-in for Minecraft 1.12.2 (net.minecraft.world.GameRules): no registry serves Minecraft.
package net.minecraft.world;

import java.util.Map;
import java.util.TreeMap;

public class GameRules {
    private final Map<String, String> rules = new TreeMap<>();

    public GameRules() {
        // Fewer defaults than the game; unset ones like doFireTick read false.
        for (String on : new String[] {"doMobLoot", "doMobSpawning", "doEntityDrops", "doTileDrops", "mobGriefing", "naturalRegeneration", "showDeathMessages", "doDaylightCycle"})
            rules.put(on, "true");
        rules.put("keepInventory", "false");
    }

    public void func_82764_b(String name, String value) { rules.put(name, value); }
    public boolean func_82766_b(String name) { return "true".equals(rules.get(name)); }
}
