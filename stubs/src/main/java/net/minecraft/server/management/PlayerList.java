// Stand-in for Minecraft 1.12.2 (net.minecraft.server.management.PlayerList): no registry serves Minecraft.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

/** The server players, read from the players of the server's worlds. */
public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) { this.server = server; }

    /**
     * Rebuilt from the worlds' player lists on each call; Minecraft returns its own list of
     * logged-in players.
     */
    public List<EntityPlayerMP> func_181057_v() {
        List<EntityPlayerMP> out = new ArrayList<>();
        for (WorldServer w : server.field_71305_c)
            for (EntityPlayer p : w.field_73010_i) if (p instanceof EntityPlayerMP) out.add((EntityPlayerMP) p);
        return out;
    }

    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP p : func_181057_v()) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP p : func_181057_v()) if (p.func_70005_c_().equalsIgnoreCase(name)) return p;
        return null;
    }

    public void func_148539_a(ITextComponent message) {
        for (EntityPlayerMP p : func_181057_v()) p.func_145747_a(message);
    }
}
