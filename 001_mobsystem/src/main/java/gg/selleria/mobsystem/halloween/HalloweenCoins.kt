package gg.selleria.mobsystem.halloween

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.config.HalloweenConfig
import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.SoundEvents
import net.minecraft.inventory.InventoryHelper
import net.minecraft.item.ItemStack
import net.minecraft.util.SoundCategory
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TextComponentString
import net.minecraft.util.text.TextComponentTranslation

/**
 * Gives a player the on-hit Halloween reward: a weighted-random coin item (registered items only)
 * straight to the inventory, with any overflow dropped at the player's feet, plus a click sound and an
 * action-bar line naming what was earned.
 */
object HalloweenCoins {

    /**
     * Holds item ids already warned about; add() returns false for a repeat, so each unregistered
     * id is logged once rather than on every hit.
     */
    private val warnedUnresolved = HashSet<String>()
    /**
     * Latches on the first hit that finds no usable coin, so that warning is logged once.
     */
    private var warnedEmpty = false

    /** Award one weighted-random coin item to [player] for hitting halloween [goblin]. */
    fun payout(player: EntityPlayerMP, goblin: Entity) {
        val coins = HalloweenConfig.coins
        // resolvesOrWarn is the filter handed to pick; per the class contract, only registered
        // items are paid out.
        val spec = coins.pick(goblin.field_70170_p.field_73012_v, ::resolvesOrWarn)
        // A null pick falls back to the sentinel stack tested below, so "nothing picked" and
        // "nothing usable" share one path.
        val stack = spec?.let { it.stack(1) } ?: ItemStack.field_190927_a
        if (stack.func_190926_b()) {
            if (!warnedEmpty) {
                warnedEmpty = true
                MobSystemMod.LOG.warn("[Halloween] no halloween.coins entry resolves to a registered item; hits pay nothing")
            }
            return
        }
        // Read before insertion, because the insert drains this same stack in place, as the
        // overflow check below relies on.
        val name = displayName(stack)
        player.field_71071_by.func_70441_a(stack)
        if (!stack.func_190926_b()) { // inventory couldn't take it all — drop the rest at the player's feet
            InventoryHelper.func_180173_a(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, stack)
        }
        player.field_71069_bz.func_75142_b()
        // Quiet experience-orb click, pitched up about an octave.
        val rand = player.func_70681_au()
        // The difference of two uniform floats lies in (-1, 1), so pitch spans 0.6 to 3.4 and
        // clusters around 2.0 (0 → (0*0.7+1)*2).
        val pitch = ((rand.nextFloat() - rand.nextFloat()) * 0.7f + 1.0f) * 2.0f
        player.field_70170_p.func_184148_a(
            null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
            SoundEvents.field_187638_cR, SoundCategory.PLAYERS, 0.2f, pitch
        )
        player.func_146105_b(TextComponentTranslation(COIN_KEY, name), true)
    }

    /** The stack's custom name if it has one, otherwise its translated item name. */
    private fun displayName(stack: ItemStack): ITextComponent =
        if (stack.func_82837_s()) TextComponentString(stack.func_82833_r())
        else TextComponentTranslation(stack.func_77977_a() + ".name")

    /**
     * Filter for pick: true when the spec's item resolves; an unresolved id is warned about only
     * the first time it is seen.
     */
    private fun resolvesOrWarn(spec: HalloweenCoinSpec): Boolean {
        val resolves = spec.resolve() != null
        // add() runs only for unresolved specs, and returns false once that id has already been
        // warned about.
        if (!resolves && warnedUnresolved.add(spec.itemId)) {
            MobSystemMod.LOG.warn("[Halloween] coin item '{}' is not registered; skipping it", spec.itemId)
        }
        return resolves
    }

    private const val COIN_KEY = "halloween.actionbar.coin"
}
