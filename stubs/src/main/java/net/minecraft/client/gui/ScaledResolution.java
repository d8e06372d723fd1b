// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.ScaledResolution): no registry serves Minecraft.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int field_78333_a, field_78331_b, field_78332_c;

    public ScaledResolution(Minecraft mc) {
        int w = mc.field_71443_c, h = mc.field_71440_d, f = 1, max = mc.field_71474_y.field_74335_Z;
        if (max == 0) max = 1000;
        while (f < max && w / (f + 1) >= 320 && h / (f + 1) >= 240) f++;
        // Unlike the game, an odd factor above 1 is not lowered by one when the Unicode font is
        // forced.
        field_78332_c = f;
        field_78333_a = (int) Math.ceil((double) w / f);
        field_78331_b = (int) Math.ceil((double) h / f);
    }

    public int func_78326_a() { return field_78333_a; }

    public int func_78328_b() { return field_78331_b; }

    public int func_78325_e() { return field_78332_c; }
}
