package gg.selleria.mobsystem.block.shape

import net.minecraft.util.IStringSerializable

/** Single-valued slab variant tag — exists only to satisfy 1.12's required variant property. */
enum class SlabVariant : IStringSerializable {
    DEFAULT;

    /**
     * Matches toString below, so the serialized name and display text agree.
     */
    override fun func_176610_l(): String = "default"
    override fun toString(): String = name.lowercase()
}
