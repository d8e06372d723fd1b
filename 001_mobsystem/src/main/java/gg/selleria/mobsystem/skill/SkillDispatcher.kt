/*
 * Runs a skill by id on a mob, with an optional trigger entity, and returns a Boolean result.
 */
package gg.selleria.mobsystem.skill

import gg.selleria.mobsystem.entity.EntityCustomMob
import net.minecraft.entity.EntityLivingBase

interface SkillDispatcher {
    fun dispatch(skillId: String, mob: EntityCustomMob, trigger: EntityLivingBase?): Boolean
}
