/*
 * Names eight base kinds, UNKNOWN included, with no attached data or behaviour.
 */
package gg.selleria.mobsystem.entity

enum class VanillaBaseType {
    SKELETON,
    WITHER_SKELETON,
    ZOMBIE,
    SLIME,
    SHEEP,
    ARMOR_STAND,
    FLYING,
    UNKNOWN,
}
