// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.network.FMLNetworkEvent): no registry serves Forge.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {
    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {
    }
}
