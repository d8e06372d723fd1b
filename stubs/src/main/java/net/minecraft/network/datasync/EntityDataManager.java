// Stand-in for Minecraft 1.12.2 (net.minecraft.network.datasync.EntityDataManager): no registry serves Minecraft.
package net.minecraft.network.datasync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.entity.Entity;

/** Keyed entity values with dirty tracking; ids are numbered per class hierarchy as in the game. */
public class EntityDataManager {
    private static final Map<Class<? extends Entity>, Integer> NEXT_ID = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, DataEntry<?>> entries = new TreeMap<>();
    private boolean dirty;

    public EntityDataManager(Entity entity) { this.entity = entity; }

    @SuppressWarnings("unchecked")
    public static synchronized <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        int id;
        if (NEXT_ID.containsKey(clazz)) {
            id = NEXT_ID.get(clazz) + 1;
        } else {
            int last = -1;
            for (Class<?> c = clazz.getSuperclass(); c != null && c != Object.class; c = c.getSuperclass()) {
                if (NEXT_ID.containsKey(c)) { last = NEXT_ID.get(c); break; }
            }
            id = last + 1;
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        NEXT_ID.put(clazz, id);
        return serializer.func_187161_a(id);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        int id = key.func_187155_a();
        // Only the duplicate check runs here; the game's method also rejects ids above 254 and
        // serializers it has not registered.
        if (entries.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        entries.put(id, new DataEntry<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataEntry<T> entry(DataParameter<T> key) {
        DataEntry<T> e = (DataEntry<T>) entries.get(key.func_187155_a());
        if (e == null) throw new IllegalArgumentException("Unregistered data parameter " + key + " on " + entity);
        return e;
    }

    public <T> T func_187225_a(DataParameter<T> key) { return entry(key).value; }

    /**
     * No lock is taken here, unlike the game's manager, which guards its entries with a read-write
     * lock.
     */
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        DataEntry<T> e = entry(key);
        if (!java.util.Objects.equals(value, e.value)) {
            e.value = value;
            entity.func_184206_a(key);
            e.dirty = true;
            dirty = true;
        }
    }

    public boolean func_187223_a() { return dirty; }

    /** The dirty entries (cleared), or null when none changed. */
    public List<DataEntry<?>> func_187221_b() {
        if (!dirty) return null;
        List<DataEntry<?>> out = new ArrayList<>();
        for (DataEntry<?> e : entries.values()) if (e.dirty) { e.dirty = false; out.add(e); }
        dirty = false;
        return out;
    }

    /** Client side: takes over values read from the server's entries (as from an entity metadata packet). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void func_187218_a(List<DataEntry<?>> values) {
        for (DataEntry<?> in : values) {
            DataEntry e = entries.get(in.key.func_187155_a());
            if (e == null) continue;
            e.value = in.value;
            entity.func_184206_a(in.key);
        }
    }

    public List<DataEntry<?>> func_187231_c() { return new ArrayList<>(entries.values()); }

    public static class DataEntry<T> {
        private final DataParameter<T> key;
        private T value;
        private boolean dirty;

        public DataEntry(DataParameter<T> key, T value) { this.key = key; this.value = value; this.dirty = true; }
        public DataParameter<T> func_187205_a() { return key; }
        public T func_187206_b() { return value; }
        public boolean func_187208_c() { return dirty; }
    }
}
