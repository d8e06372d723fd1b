package gg.selleria.mobsystem.item

import gg.selleria.mobsystem.entity.EntityCustomMob
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumHand
import net.minecraft.util.text.TextComponentString
import net.minecraft.world.World

/**
 * Creative tool that deletes a custom mob — the counterpart of [ItemMobSpawner]. Right-click a custom
 * mob with it, or right-click while looking at one within reach, to remove that exact entity from the
 * world. Creative-only.
 */
class ItemMobRemover : Item() {

    init {
        field_77777_bU = 1
    }

    // Right-clicking a custom mob directly removes it; returning true consumes the interaction.
    override fun func_111207_a(stack: ItemStack, player: EntityPlayer, target: EntityLivingBase, hand: EnumHand): Boolean {
        // Returning false lets non-creative players and ordinary mobs get the normal interaction.
        if (!player.field_71075_bZ.field_75098_d) return false
        if (target !is EntityCustomMob) return false
        // Removal happens only on the server. True is returned on both sides, so the client also
        // treats the click as consumed.
        if (!target.field_70170_p.field_72995_K) remove(player, target)
        return true
    }

    override fun func_77659_a(world: World, player: EntityPlayer, hand: EnumHand): ActionResult<ItemStack> {
        val stack = player.func_184586_b(hand)
        if (!player.field_71075_bZ.field_75098_d) {
            return ActionResult(EnumActionResult.PASS, stack)
        }
        // The client returns here without tracing; the server does the lookup and removal.
        if (world.field_72995_K) return ActionResult(EnumActionResult.SUCCESS, stack)

        val target = rayTraceCustomMob(world, player)
        if (target == null) {
            player.func_146105_b(TextComponentString("§eNo custom mob in sight to remove."), true)
        } else {
            remove(player, target)
        }
        return ActionResult(EnumActionResult.SUCCESS, stack)
    }

    private fun remove(player: EntityPlayer, mob: Entity) {
        // Custom mobs are named by their definition id; the entity's own name is used when the
        // definition is null.
        val name = (mob as? EntityCustomMob)?.definition?.id ?: mob.func_70005_c_()
        mob.func_70106_y()
        player.func_146105_b(TextComponentString("§aRemoved '$name'."), true)
    }

    /** Closest custom mob whose (border-inflated) hitbox the player's look ray passes through. */
    private fun rayTraceCustomMob(world: World, player: EntityPlayer): Entity? {
        val eye = player.func_174824_e(1.0f)
        val look = player.func_70676_i(1.0f)
        // End of the ray: the eye position plus the look vector scaled by REACH.
        val far = eye.func_72441_c(look.field_72450_a * REACH, look.field_72448_b * REACH, look.field_72449_c * REACH)
        // A broad box around the whole ray, padded by 1. Only living entities inside it are tested
        // against the ray.
        val searchBox = player.func_174813_aQ()
            .func_72321_a(look.field_72450_a * REACH, look.field_72448_b * REACH, look.field_72449_c * REACH)
            .func_186662_g(1.0)

        var closest: Entity? = null
        // Squared distances avoid a square root. Starting at 48² = 2304 keeps only hits within
        // reach.
        var closestDistSq = REACH * REACH
        for (entity in world.func_72872_a(EntityLivingBase::class.java, searchBox)) {
            if (entity !is EntityCustomMob) continue
            // Each hitbox is grown by the entity's own border value before the ray test.
            val box = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y().toDouble())
            if (box.func_72318_a(eye)) return entity // standing inside the hitbox — can't be anything nearer
            // Null means the ray misses this box.
            val hit = box.func_72327_a(eye, far) ?: continue
            val distSq = eye.func_72436_e(hit.field_72307_f)
            if (distSq < closestDistSq) {
                closestDistSq = distSq
                closest = entity
            }
        }
        return closest
    }

    companion object {
        /**
         * Ray length in blocks for the look-at removal.
         */
        private const val REACH = 48.0
    }
}
