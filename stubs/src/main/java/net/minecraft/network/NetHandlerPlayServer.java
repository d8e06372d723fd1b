// Stand-in for Minecraft 1.12.2 (net.minecraft.network.NetHandlerPlayServer): no registry serves Minecraft.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** A server player's connection: links the player (field_147369_b) and its NetworkManager. */
public class NetHandlerPlayServer {
    public final NetworkManager field_147371_a;
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(MinecraftServer server, NetworkManager manager, EntityPlayerMP player) {
        field_147371_a = manager;
        field_147369_b = player;
        player.field_71135_a = this;
    }
}
