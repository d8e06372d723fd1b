// Stand-in for Minecraft 1.12.2 (net.minecraft.world.BossInfo): no registry serves Minecraft.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
    private final UUID uniqueId;
    protected ITextComponent field_186750_b;
    protected float field_186751_c;
    protected Color field_186752_d;
    protected Overlay field_186753_e;
    protected boolean field_186754_f, field_186755_g, field_186756_h;

    public BossInfo(UUID uniqueId, ITextComponent name, Color color, Overlay overlay) {
        this.uniqueId = uniqueId;
        field_186750_b = name;
        field_186752_d = color;
        field_186753_e = overlay;
        field_186751_c = 1.0F;
    }

    public UUID func_186737_d() { return uniqueId; }
    public ITextComponent func_186744_e() { return field_186750_b; }
    public void func_186739_a(ITextComponent name) { field_186750_b = name; }
    public float func_186738_f() { return field_186751_c; }
    public void func_186735_a(float percent) { field_186751_c = percent; }
    public Color func_186736_g() { return field_186752_d; }
    public void func_186745_a(Color color) { field_186752_d = color; }
    public Overlay func_186740_h() { return field_186753_e; }
    public void func_186746_a(Overlay overlay) { field_186753_e = overlay; }
    public boolean func_186734_i() { return field_186754_f; }
    public BossInfo func_186741_a(boolean darkenSky) { field_186754_f = darkenSky; return this; }
    public boolean func_186747_j() { return field_186755_g; }
    public BossInfo func_186742_b(boolean playEndBossMusic) { field_186755_g = playEndBossMusic; return this; }
    public boolean func_186748_k() { return field_186756_h; }
    public BossInfo func_186743_c(boolean createFog) { field_186756_h = createFog; return this; }

    public enum Color { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
    public enum Overlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
