// Stand-in for Minecraft 1.12.2 (net.minecraft.command.CommandException): no registry serves Minecraft.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message, Object... objects) { super(message); }
}
