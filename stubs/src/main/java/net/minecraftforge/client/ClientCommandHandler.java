// Stand-in for Forge 1.12.2 (net.minecraftforge.client.ClientCommandHandler): no registry serves Forge.
package net.minecraftforge.client;

import net.minecraft.command.CommandHandler;

public class ClientCommandHandler extends CommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();
}
