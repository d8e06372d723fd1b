// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.event.FMLServerStoppingEvent): no registry serves Forge.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent extends FMLEvent {
}
