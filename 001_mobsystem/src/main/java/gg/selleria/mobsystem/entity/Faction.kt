package gg.selleria.mobsystem.entity

import net.minecraft.entity.Entity

/** A custom mob's allegiance, identified by an upper-case name. Two factions are built in
 *  ([HOSTILE], [NEUTRAL]); any other name creates its own faction. A null faction is "no faction". */
class Faction private constructor(val id: String) {

    /**
     * Equality uses the id alone, so any two factions with the same name are equal.
     */
    override fun equals(other: Any?): Boolean = other is Faction && other.id == id
    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String = id

    companion object {
        /** Built-in hostile faction. */
        val HOSTILE = Faction("HOSTILE")

        /** Built-in neutral faction. Never targets anything. */
        val NEUTRAL = Faction("NEUTRAL")

        /** Faction for a name, trimmed and upper-cased; built-in names map to the built-in factions. */
        fun named(raw: String): Faction = raw.trim().uppercase().let {
            // Built-in names return the shared instances rather than new ones.
            when (it) {
                HOSTILE.id -> HOSTILE
                NEUTRAL.id -> NEUTRAL
                else -> Faction(it)
            }
        }

        /**
         * Whether [caster] may target [target]:
         *  - no faction targets everything;
         *  - NEUTRAL never targets;
         *  - any other faction targets only factionless targets.
         */
        fun canTarget(caster: Faction?, target: Faction?): Boolean = when {
            // Examples: canTarget(HOSTILE, null) is true, and canTarget(HOSTILE, HOSTILE) or
            // canTarget(custom, HOSTILE) is false.
            caster == null -> true
            caster == NEUTRAL -> false
            else -> target == null
        }

        /** Null-safe same-faction test (either side factionless → false). */
        fun sameFaction(a: Faction?, b: Faction?): Boolean = a != null && a == b

        /** Two distinct entities are allies iff they're both custom mobs. */
        fun allied(a: Entity?, b: Entity?): Boolean =
            a !== b && a is EntityCustomMob && b is EntityCustomMob

        /** YAML entry point: "HOSTILE"/"NEUTRAL"/custom -> Faction; blank/absent -> null. */
        fun fromYaml(raw: String?): Faction? = raw?.trim()?.takeIf { it.isNotEmpty() }?.let(::named)
    }
}
