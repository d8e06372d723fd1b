// Stand-in for Minecraft 1.12.2 (net.minecraft.client.resources.data.IMetadataSection): no registry serves Minecraft.
package net.minecraft.client.resources.data;

public interface IMetadataSection {
}
