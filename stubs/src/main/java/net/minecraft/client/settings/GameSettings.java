// Stand-in for Minecraft 1.12.2 (net.minecraft.client.settings.GameSettings): no registry serves Minecraft.
package net.minecraft.client.settings;

public class GameSettings {
    public boolean field_74319_N;
    public int field_74320_O;
    public int field_74362_aa;
    public int field_74335_Z;
}
