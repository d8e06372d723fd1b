// Stand-in for Minecraft 1.12.2 (net.minecraft.block.SoundType): no registry serves Minecraft.
package net.minecraft.block;

/**
 * Holds only a name, unlike Minecraft's, which also carries volume, pitch and sounds.
 */
public class SoundType {
    public static final SoundType field_185848_a = new SoundType("wood");
    public static final SoundType field_185849_b = new SoundType("gravel");
    public static final SoundType field_185850_c = new SoundType("grass");
    public static final SoundType field_185851_d = new SoundType("stone");
    public static final SoundType field_185852_e = new SoundType("metal");
    public static final SoundType field_185853_f = new SoundType("glass");
    public static final SoundType field_185854_g = new SoundType("cloth");
    public static final SoundType field_185855_h = new SoundType("sand");

    private final String kind;

    private SoundType(String kind) { this.kind = kind; }

    @Override public String toString() { return "SoundType{" + kind + "}"; }
}
