// Stand-in for Forge 1.12.2 (net.minecraftforge.registries.IForgeRegistryEntry): no registry serves Forge.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    Class<V> getRegistryType();

    abstract class Impl<V extends IForgeRegistryEntry<V>> implements IForgeRegistryEntry<V> {
        private ResourceLocation registryName;

        @SuppressWarnings("unchecked")
        public final V setRegistryName(String name) {
            // Unlike Forge, adds no active mod id to a name that lacks one.
            return setRegistryName(new ResourceLocation(name));
        }

        @SuppressWarnings("unchecked")
        public final V setRegistryName(String modId, String name) {
            return setRegistryName(new ResourceLocation(modId, name));
        }

        @SuppressWarnings("unchecked")
        @Override
        public final V setRegistryName(ResourceLocation name) {
            if (registryName != null) throw new IllegalStateException("registry name already set: " + registryName);
            registryName = name;
            return (V) this;
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<V> getRegistryType() {
            // Forge returns the class of V; this returns the runtime subclass.
            return (Class<V>) getClass();
        }
    }
}
