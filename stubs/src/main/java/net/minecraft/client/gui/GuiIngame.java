// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.GuiIngame): no registry serves Minecraft.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiIngame extends Gui {
    protected final Minecraft field_73839_d;
    private final GuiBossOverlay field_184049_t;

    public GuiIngame(Minecraft mc) {
        field_73839_d = mc;
        // Only the boss overlay is built here, unlike the game's full HUD.
        field_184049_t = new GuiBossOverlay(mc);
    }

    public GuiBossOverlay func_184046_j() { return field_184049_t; }
}
