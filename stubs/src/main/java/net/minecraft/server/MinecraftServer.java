// Stand-in for Minecraft 1.12.2 (net.minecraft.server.MinecraftServer): no registry serves Minecraft.
package net.minecraft.server;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;

/** The server: its worlds (each WorldServer made with it joins field_71305_c) and the player list. */
public class MinecraftServer {
    public WorldServer[] field_71305_c = new WorldServer[0];
    private final PlayerList playerList = new PlayerList(this);

    public WorldServer func_71218_a(int dimension) {
        for (WorldServer w : field_71305_c) if (w.field_73011_w.getDimension() == dimension) return w;
        return field_71305_c.length > 0 ? field_71305_c[0] : null;
    }

    public PlayerList func_184103_al() { return playerList; }

    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }
}
