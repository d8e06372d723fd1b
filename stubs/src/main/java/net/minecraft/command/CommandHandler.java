// Stand-in for Minecraft 1.12.2 (net.minecraft.command.CommandHandler): no registry serves Minecraft.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.text.TextComponentString;

/** Commands by name and alias; executeCommand runs "/name args..." for a sender. */
public class CommandHandler {
    private final Map<String, ICommand> commandMap = new HashMap<>();

    public ICommand func_71560_a(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) commandMap.putIfAbsent(alias, command);
        return command;
    }

    public Map<String, ICommand> func_71555_a() { return commandMap; }

    /**
     * Always null, so commands get no server, unlike the game.
     */
    protected net.minecraft.server.MinecraftServer func_184879_a() { return null; }

    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.split(" ");
        ICommand command = commandMap.get(parts[0]);
        // Unknown names return 0 silently; the game sends a not-found message first.
        if (command == null) return 0;
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (!command.func_184882_a(func_184879_a(), sender)) {
            sender.func_145747_a(new TextComponentString("You do not have permission to use this command."));
            return 0;
        }
        try {
            command.func_184881_a(func_184879_a(), sender, args);
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(e.getMessage()));
            return 0;
        }
    }
}
