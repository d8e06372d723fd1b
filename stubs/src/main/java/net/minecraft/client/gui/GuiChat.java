// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.GuiChat): no registry serves Minecraft.
package net.minecraft.client.gui;

public class GuiChat extends GuiScreen {
    private final String field_146409_v;

    public GuiChat() { this(""); }

    public GuiChat(String defaultText) { field_146409_v = defaultText; }
}
