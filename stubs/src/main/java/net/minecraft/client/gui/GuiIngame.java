// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.GuiIngame): no registry serves Minecraft.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiIngame extends Gui {
    protected final Minecraft field_73839_d;

    public GuiIngame(Minecraft mc) { field_73839_d = mc; }
}
