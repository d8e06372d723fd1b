package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.ai.EntityAITarget

/**
 * Keeps the mob's target at the player with the highest threat in its [ThreatHolder] table, as long as
 * that player is a valid target within follow range.
 */
internal class ThreatTargetGoal(private val owner: EntityCreature) : EntityAITarget(owner, false) {
    /**
     * Resolved once at construction. It is null when the owner is not a ThreatHolder, and then the
     * goal never starts.
     */
    private val table = (owner as? ThreatHolder)?.threatTable

    init { func_75248_a(0) }  // no mutex bits -- runs alongside the other goals

    override fun func_75250_a(): Boolean = table != null && !table.isEmpty && pickTarget() != null

    /**
     * Continues while any entry remains, even if no entry is currently a valid target. In that
     * case applyTarget leaves the target unchanged.
     */
    override fun func_75253_b(): Boolean = table?.isEmpty == false  // keep targeting while the table has entries

    override fun func_75249_e() {
        applyTarget()
        super.func_75249_e()
    }

    override fun func_75246_d() = applyTarget()  // re-evaluate every tick -- threat can flip at any time

    override fun func_75251_c() { field_188509_g = null }  // forget the goal's target

    /**
     * Points the mob's target at the highest-threat live candidate, switching reluctantly &mdash; only
     * swap a live existing target if the new one has STRICTLY more threat, to avoid flip-flopping
     * between two equal-threat players every tick.
     */
    private fun applyTarget() {
        val best = pickTarget() ?: return
        val current = owner.func_70638_az()
        if (current === best) return
        // Ties keep the current target: a current 5.0 against a best 5.0 stays, while a best 6.0
        // switches. A current target absent from the table counts as 0.0, so any picked player
        // replaces it.
        if (current != null && current.func_70089_S() && threatOf(current) >= threatOf(best)) return
        field_188509_g = best
        owner.func_70624_b(best)
    }

    /** The entity's threat in the table, 0 without a table. */
    private fun threatOf(entity: EntityLivingBase): Double = table?.threatOf(entity.func_110124_au()) ?: 0.0

    /**
     * The suitable player within follow range with the strictly highest positive threat, or null.
     */
    private fun pickTarget(): EntityLivingBase? {
        val threatTable = table ?: return null
        val range = func_111175_f()
        val rangeSq = range * range
        var best: EntityLivingBase? = null
        var bestThreat = 0.0
        for (id in threatTable.ids) {
            val amount = threatTable.threatOf(id)
            // The cheap threshold runs first, skipping the world lookup for entries that cannot
            // win. On ties, whichever id comes first in HashMap order is kept.
            if (amount <= bestThreat) continue
            val player = owner.field_70170_p.func_152378_a(id) ?: continue  // offline / other world
            if (!func_75296_a(player, false)) continue
            if (owner.func_70068_e(player) > rangeSq) continue
            bestThreat = amount
            best = player
        }
        return best
    }

    override fun func_75296_a(target: EntityLivingBase?, includeInvincibles: Boolean): Boolean {
        return EntityAITarget.func_179445_a(field_75299_d, target, includeInvincibles, field_75297_f)
    }
}
