package gg.selleria.mobsystem.registry

import java.lang.reflect.Field
import kotlin.math.floor
import kotlin.math.max

import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.ai.attributes.IAttribute
import net.minecraft.entity.ai.attributes.RangedAttribute

import org.apache.logging.log4j.Logger

/**
 * Raises the maximum value of selected vanilla attributes. Each listed attribute is
 * only ever raised to its target, never lowered.
 */
object AttributeCaps {
    /**
     * Raise only: a current max of 2,000,000 stays as it is, while 1,024 becomes 1,000,000.
     */
    private val TARGETS = listOf<Pair<IAttribute, Double>>(
        SharedMonsterAttributes.field_111267_a to 1_000_000.0,   // MAX_HEALTH
        SharedMonsterAttributes.field_188791_g to 1_000.0,       // ARMOR
        SharedMonsterAttributes.field_189429_h to 1_000.0,       // ARMOR_TOUGHNESS
        SharedMonsterAttributes.field_111264_e to 1_000_000.0,   // ATTACK_DAMAGE
    )

    // RangedAttribute.maximumValue is private. Resolve by the MCP name, then by the SRG
    // name, so the raise keeps working under either environment.
    private fun maxField(): Field? {
        for (name in arrayOf("maximumValue", "field_111118_b")) {
            try {
                return RangedAttribute::class.java.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                // try the next name
            }
        }
        // Neither name matched; raise then logs an error and changes nothing.
        return null
    }

    /** Logs every listed attribute with its max value before and after the raise. */
    fun raise(log: Logger) {
        val field = maxField()
        if (field == null) {
            log.error("[attribute-caps] RangedAttribute.maximumValue not found; vanilla caps stay in place")
            return
        }
        val changes = TARGETS.mapNotNull { (attr, target) ->
            val ranged = attr as? RangedAttribute ?: return@mapNotNull null
            val before = field.getDouble(ranged)
            val after = max(before, target)
            // Writes only when the target is higher than the current max.
            if (after != before) field.setDouble(ranged, after)
            "${ranged.func_111108_a()} ${fmt(before)} -> ${fmt(after)}"
        }
        log.info("[attribute-caps] max values: ${changes.joinToString(", ")}")
    }

    /**
     * Whole values print without a fraction, e.g. 1000000.0 as "1000000"; 0.5 stays "0.5".
     */
    private fun fmt(v: Double): String =
        if (v == floor(v)) v.toLong().toString() else v.toString()
}
