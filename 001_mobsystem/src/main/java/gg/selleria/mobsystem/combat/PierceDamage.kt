package gg.selleria.mobsystem.combat

import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.EntityDamageSource

/**
 * Armor pierce: the share of a mob's melee hit that armor does not stop. A definition's
 * armorPierce is a percentage of the hit, dealt as an extra armor-bypassing hit right after the
 * vanilla one.
 */
object PierceDamage {

    /** Whether [victim] is inside its hurt-immunity frames, where a new hit only tops up the last. */
    fun inIFrames(victim: EntityLivingBase): Boolean =
        victim.field_70172_ad > victim.field_70771_an / 2f

    /**
     * Deals `amount * armorPierce / 100` to [victim] ignoring armor. Skipped when the victim was
     * already in its immunity frames before the swing, so pierce cannot get around them. The frames,
     * last damage and motion the vanilla hit left are restored, so the extra hit adds no knockback
     * and does not shorten the immunity window.
     */
    fun applyPierce(victim: EntityLivingBase, attacker: Entity, amount: Float, armorPierce: Double, wasInIFrames: Boolean) {
        if (wasInIFrames || !victim.func_70089_S()) return
        val pierce = (amount * armorPierce.coerceIn(0.0, 100.0) / 100.0).toFloat()
        if (pierce <= 0f) return
        val hurtTime = victim.field_70172_ad
        val lastDamage = victim.field_110153_bc
        val mx = victim.field_70159_w
        val my = victim.field_70181_x
        val mz = victim.field_70179_y
        victim.field_70172_ad = 0
        victim.func_70097_a(PierceSource(attacker), pierce)
        victim.field_70172_ad = hurtTime
        victim.field_110153_bc = lastDamage
        victim.field_70159_w = mx
        victim.field_70181_x = my
        victim.field_70179_y = mz
    }

    /** Melee damage from [attacker] that armor does not reduce. */
    private class PierceSource(attacker: Entity) : EntityDamageSource("mob", attacker) {
        init { func_76348_h() }
    }
}
