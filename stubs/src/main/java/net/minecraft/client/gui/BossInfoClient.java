// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.BossInfoClient): no registry serves Minecraft.
// Made directly from the bar's id, name and fill instead of from the server's boss-info packet.
package net.minecraft.client.gui;

import java.util.UUID;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.BossInfo;

public class BossInfoClient extends BossInfo {
    public BossInfoClient(UUID id, ITextComponent name, float percent) {
        super(id, name, Color.PURPLE, Overlay.PROGRESS);
        field_186751_c = percent;
    }
}
