// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.event.FMLServerStartingEvent): no registry serves Forge.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent extends FMLEvent {
    private final MinecraftServer server;
    /** Commands registered through this event, in order. */
    public final List<ICommand> commands = new ArrayList<>();

    public FMLServerStartingEvent(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    public void registerServerCommand(ICommand command) { commands.add(command); }
}
