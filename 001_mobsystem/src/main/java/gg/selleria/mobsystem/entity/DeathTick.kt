/*
 * Declares three constants that name death-tick outcomes, with no behaviour attached.
 */
package gg.selleria.mobsystem.entity

enum class DeathTick { PAUSE, REMOVE_NOW, RUN_VANILLA }
