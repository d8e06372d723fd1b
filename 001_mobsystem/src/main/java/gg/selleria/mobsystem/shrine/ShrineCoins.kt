package gg.selleria.mobsystem.shrine

import net.minecraft.item.Item
import net.minecraft.item.ItemStack

/**
 * The shrine coin — `borealisexpansion:material`, damage `3022`.
 *
 * The item is looked up by registry name at runtime rather than referenced at compile time; when it
 * is missing, [item] returns null and [stack] returns an empty stack.
 */
object ShrineCoins {

    /** The material registry name (`borealisexpansion:material`). */
    const val ITEM_ID = "borealisexpansion:material"

    /** The material damage variant for a shrine coin. */
    const val META = 3022

    /** The shrine coin [Item], or null when it is not registered. */
    fun item(): Item? = Item.func_111206_d(ITEM_ID)

    /**
     * A stack of [count] shrine coins, or an empty stack when [count] is not positive or the
     * material item is not registered.
     */
    fun stack(count: Int): ItemStack {
        // A non-positive count returns before the registry is looked up.
        if (count <= 0) return ItemStack.field_190927_a
        val item = item() ?: return ItemStack.field_190927_a
        // META is passed as the stack's damage value, which selects the coin variant of the
        // material item.
        return ItemStack(item, count, META)
    }
}
