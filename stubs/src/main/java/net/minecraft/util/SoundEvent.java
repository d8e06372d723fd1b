// Stand-in for Minecraft 1.12.2 (net.minecraft.util.SoundEvent): no registry serves Minecraft.
package net.minecraft.util;

public class SoundEvent extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<SoundEvent> {
    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) { this.soundName = soundName; }

    @Override public String toString() { return "SoundEvent{" + soundName + "}"; }
}
