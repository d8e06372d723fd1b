// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData): no registry serves Forge.
package net.minecraftforge.fml.common.registry;

import io.netty.buffer.ByteBuf;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(ByteBuf buffer);

    void readSpawnData(ByteBuf additionalData);
}
