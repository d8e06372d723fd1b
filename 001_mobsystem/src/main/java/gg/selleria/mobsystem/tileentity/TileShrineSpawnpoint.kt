package gg.selleria.mobsystem.tileentity

import net.minecraft.tileentity.TileEntity

/**
 * The shrine's reserved spawn point.
 */
class TileShrineSpawnpoint : TileEntity()
