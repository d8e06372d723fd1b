// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.BossInfoClient): no registry serves Minecraft.
// Made from the server's bar (id, name, fill, colour, overlay) instead of from its boss-info packet.
package net.minecraft.client.gui;

import net.minecraft.world.BossInfo;

public class BossInfoClient extends BossInfo {
    public BossInfoClient(BossInfo bar) {
        super(bar.func_186737_d(), bar.func_186744_e(), bar.func_186736_g(), bar.func_186740_h());
        field_186751_c = bar.func_186738_f();
    }
}
