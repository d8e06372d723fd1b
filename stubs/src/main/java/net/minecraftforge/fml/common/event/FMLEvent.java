// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.event.FMLEvent): no registry serves Forge.
package net.minecraftforge.fml.common.event;

public class FMLEvent {
}
