/*
 * Tile entity that adds no fields or overrides to the base TileEntity.
 */
package gg.selleria.mobsystem.tileentity

import net.minecraft.tileentity.TileEntity

class TileHalloweenSpawnpoint : TileEntity()
