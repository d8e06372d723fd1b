package gg.selleria.mobsystem.entity

import net.minecraft.entity.EntityLiving
import net.minecraft.inventory.EntityEquipmentSlot
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

/** Data-driven equipment: puts the requested items into the requested slots. */
object EquipmentApplier {

    /** Equip the items listed in [equipment] as (itemId, slot) pairs. */
    fun apply(entity: EntityLiving, equipment: List<Pair<String, String>>) {
        for ((itemId, slotName) in equipment) {
            val item = Item.func_111206_d(itemId.lowercase()) ?: continue // ignore unknown items
            // Slot names are case-insensitive, and HAND is an alias for MAINHAND.
            val eqSlot = when (slotName.uppercase()) {
                "HAND", "MAINHAND" -> EntityEquipmentSlot.MAINHAND
                "OFFHAND" -> EntityEquipmentSlot.OFFHAND
                "HEAD" -> EntityEquipmentSlot.HEAD
                "CHEST" -> EntityEquipmentSlot.CHEST
                "LEGS" -> EntityEquipmentSlot.LEGS
                "FEET" -> EntityEquipmentSlot.FEET
                else -> continue // ignore unknown slots
            }
            // A later pair for the same slot replaces an earlier one; each stack holds one item.
            entity.func_184201_a(eqSlot, ItemStack(item))
            entity.func_184642_a(eqSlot, 0f) // never dropped
        }
    }
}
