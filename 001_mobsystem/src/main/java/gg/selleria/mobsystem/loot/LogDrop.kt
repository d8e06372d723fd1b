/*
 * Logs one info line for each item stack that passes through this loot function, giving the
 * killer, count, item registry name, meta and source mob, and supplies a serializer that ties the
 * function to a loot-table id so JSON tables can use it.
 */
package gg.selleria.mobsystem.loot

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import gg.selleria.mobsystem.MobSystemMod
import net.minecraft.item.ItemStack
import net.minecraft.util.ResourceLocation
import net.minecraft.world.storage.loot.LootContext
import net.minecraft.world.storage.loot.conditions.LootCondition
import net.minecraft.world.storage.loot.functions.LootFunction
import java.util.Random

/**
 * Loot function that only exists so rare things explain themselves in the server log.
 * The stack is returned unchanged.
 */
class LogDrop(conditions: Array<LootCondition>) : LootFunction(conditions) {

    override fun func_186553_a(stack: ItemStack, random: Random, context: LootContext): ItemStack {
        // Either entity may be absent from the context, so both are nullable and fall back to
        // "unknown" in the log line.
        val mob = context.func_186494_a(LootContext.EntityTarget.THIS)
        val killer = context.func_186494_a(LootContext.EntityTarget.KILLER_PLAYER)
        MobSystemMod.LOG.info(
            "[RareDrop] {} obtained {}x {} (meta={}) from {}",
            killer?.func_70005_c_() ?: "unknown",
            stack.func_190916_E(),
            stack.func_77973_b().registryName,
            stack.func_77960_j(),
            mob?.func_70005_c_() ?: "unknown"
        )
        return stack
    }

    class Serializer : LootFunction.Serializer<LogDrop>(
        ResourceLocation("borealis_expedition", "log_drop"),
        LogDrop::class.java
    ) {
        /**
         * Nothing is written and nothing beyond the conditions is read, so a JSON entry needs only
         * its function id and any conditions.
         */
        override fun func_186532_a(obj: JsonObject, fn: LogDrop, ctx: JsonSerializationContext) = Unit
        override fun func_186530_b(obj: JsonObject, ctx: JsonDeserializationContext, conditions: Array<LootCondition>) = LogDrop(conditions)
    }
}
