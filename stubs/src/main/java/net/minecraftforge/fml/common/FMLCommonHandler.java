// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.FMLCommonHandler): no registry serves Forge.
// The host example sets the side and the server it started.
package net.minecraftforge.fml.common;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private Side side = Side.SERVER;
    private MinecraftServer server;
    /** Host/tests: the server player whose client runs in this process (null on a dedicated server). */
    public EntityPlayerMP clientPlayer;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public Side getSide() { return side; }

    public MinecraftServer getMinecraftServerInstance() { return server; }

    /** Host only: the side of this run and its server (dedicated or integrated). */
    public void setup(Side side, MinecraftServer server) {
        this.side = side;
        this.server = server;
    }
}
