// Stand-in for Forge 1.12.2 (net.minecraftforge.registries.ForgeRegistry): no registry serves Forge.
// Plain insertion-ordered map from registry name to entry; each entry is also handed to the game's own registry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

/**
 * Keeps no integer ids, which Forge's registry assigns to each entry.
 */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final java.util.function.BiConsumer<ResourceLocation, V> vanilla;

    public ForgeRegistry(Class<V> type, java.util.function.BiConsumer<ResourceLocation, V> vanilla) {
        this.type = type;
        this.vanilla = vanilla;
    }

    @Override public Class<V> getRegistrySuperType() { return type; }

    @Override
    public synchronized void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) throw new IllegalArgumentException("registry name not set on " + value);
        if (entries.containsKey(key)) throw new IllegalArgumentException(type.getSimpleName() + " registered twice: " + key);
        entries.put(key, value);
        if (vanilla != null) vanilla.accept(key, value);
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) { for (V v : values) register(v); }

    @Override public synchronized boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

    /**
     * Gives null for a missing key, where Forge's registry gives its default value, which some
     * registries set.
     */
    @Override public synchronized V getValue(ResourceLocation key) { return entries.get(key); }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        ResourceLocation key = value.getRegistryName();
        return key != null && entries.get(key) == value ? key : null;
    }

    @Override public synchronized Set<ResourceLocation> getKeys() { return new LinkedHashSet<>(entries.keySet()); }

    @Override public synchronized List<V> getValues() { return new ArrayList<>(entries.values()); }

    @Override public Iterator<V> iterator() { return getValues().iterator(); }
}
