/*
 * Fallback used until a real dispatcher is registered: it logs the skill and mob id, then returns
 * false for every skill.
 */
package gg.selleria.mobsystem.skill

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.entity.EntityCustomMob
import net.minecraft.entity.EntityLivingBase

object NoOpSkillDispatcher : SkillDispatcher {
    override fun dispatch(skillId: String, mob: EntityCustomMob, trigger: EntityLivingBase?): Boolean {
        MobSystemMod.LOG.warn("[skill] no dispatcher registered (client jar?); '{}' on {} dropped", skillId, mob.definition.id)
        return false
    }
}
