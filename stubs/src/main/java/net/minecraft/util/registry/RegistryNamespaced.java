// Stand-in for Minecraft 1.12.2 (net.minecraft.util.registry.RegistryNamespaced): no registry serves Minecraft.
package net.minecraft.util.registry;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public class RegistryNamespaced<K, V> {
    protected final BiMap<K, V> field_82596_a = HashBiMap.create();

    public V func_82594_a(K key) { return field_82596_a.get(key); }

    /**
     * forcePut drops the value's old key; Minecraft's put throws.
     */
    public void func_82595_a(K key, V value) { field_82596_a.forcePut(key, value); }

    public K func_177774_c(V value) { return field_82596_a.inverse().get(value); }
}
