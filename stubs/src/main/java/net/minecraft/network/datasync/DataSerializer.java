// Stand-in for Minecraft 1.12.2 (net.minecraft.network.datasync.DataSerializer): no registry serves Minecraft.
package net.minecraft.network.datasync;

/** Values stay in-process, so a serializer only names the value type. */
public interface DataSerializer<T> {
    default DataParameter<T> func_187161_a(int id) { return new DataParameter<>(id, this); }
}
