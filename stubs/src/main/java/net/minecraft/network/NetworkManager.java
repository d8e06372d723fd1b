// Stand-in for Minecraft 1.12.2 (net.minecraft.network.NetworkManager): no registry serves Minecraft.
package net.minecraft.network;

/** A connection end; only carried as a parameter (no sockets in the stand-in). */
public class NetworkManager {
}
