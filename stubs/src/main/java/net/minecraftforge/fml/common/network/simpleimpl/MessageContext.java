// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.network.simpleimpl.MessageContext): no registry serves Forge.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    /** The side that received the message. */
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
        this.side = side;
    }

    /** On the server: the connection of the player who sent the message. */
    public NetHandlerPlayServer getServerHandler() {
        if (side != Side.SERVER) throw new IllegalStateException("no server handler on the client side");
        return serverHandler;
    }
}
