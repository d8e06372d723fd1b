@file:JvmName("LifecycleHookKt")

package gg.selleria.mobsystem.entity

/**
 * 200 ticks is 10 seconds at 20 ticks per second.
 */
private const val REGEN_OOC_DELAY_TICKS = 200     // out-of-combat regen delay, in ticks
/**
 * Example: 5% of 40 max health is 2.
 */
private const val REGEN_OOC_PCT = 0.05f           // out-of-combat regen, fraction of max health
private const val REGEN_COMBAT_PCT = 0.01f        // in-combat regen, fraction of max health

/** Empty clip sentinel. */
private val NO_CLIP = ResolvedClip("", 0)
