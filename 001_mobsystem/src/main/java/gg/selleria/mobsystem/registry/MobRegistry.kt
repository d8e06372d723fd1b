/*
 * Keeps mob registrations indexed by definition id, empty until initialize runs; each call
 * replaces the index, and for a duplicate id the last entry wins.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.entity.MobRegistration

object MobRegistry {
    private var byId: Map<String, MobRegistration> = emptyMap()

    fun initialize(mobs: List<MobRegistration>) {
        byId = mobs.associateBy { it.definition.id }
    }

    fun find(id: String): MobRegistration? = byId[id]

    fun all(): Collection<MobRegistration> = byId.values
}
