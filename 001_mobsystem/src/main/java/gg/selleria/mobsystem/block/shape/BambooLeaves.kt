package gg.selleria.mobsystem.block.shape

import net.minecraft.util.IStringSerializable

/**
 * Ordinals are stored in BambooBlock metadata, so reordering these constants changes how saved
 * states read.
 */
enum class BambooLeaves(private val serialized: String) : IStringSerializable {
    NONE("none"), SMALL("small"), LARGE("large");

    override fun func_176610_l(): String = serialized
}
