package gg.selleria.mobsystem.shrine

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.entity.EntityCustomMob
import gg.selleria.mobsystem.entity.MobDefinition
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraft.util.DamageSource
import net.minecraft.util.ResourceLocation
import net.minecraft.world.WorldServer
import net.minecraft.world.storage.loot.LootContext
import java.util.Random

/**
 * PLUNDER: on a *boss's* death, a killer under the PLUNDER effect gets one extra item picked from
 * a fresh roll of the boss's loot table.
 */
object ShrinePlunder {

    /** Which dying mobs count as bosses. Defaults to custom mobs whose definition is a boss;
     *  replaceable. */
    @JvmStatic
    var bossRule: (EntityLivingBase) -> Boolean = { entity ->
        (entity as? EntityCustomMob)?.definition?.let { isBoss(it) } ?: false
    }

    /** A definition is a boss when it has an enabled boss bar. */
    fun isBoss(definition: MobDefinition): Boolean = definition.bossBar?.enabled == true

    /** The attacking player when the death qualifies for a plunder re-roll, else null: a living,
     *  non-spectator player with the PLUNDER shrine effect active. */
    fun plunderingKiller(source: DamageSource): EntityPlayer? {
        // trueSource is the responsible entity, so a kill by the player's projectile still counts.
        val player = source.func_76346_g() as? EntityPlayer ?: return null
        if (!player.func_70089_S() || player.func_175149_v()) return null
        // Without a registered PLUNDER potion no killer can qualify.
        val potion = ShrineEffect.PLUNDER.potion ?: return null
        return if (player.func_70644_a(potion)) player else null
    }

    /** "Re-roll with a single item": uniform pick, never the whole table; null only for an empty list. */
    fun <T> pickOne(items: List<T>, random: Random): T? =
        if (items.isEmpty()) null else items[random.nextInt(items.size)]

    /** Plundered bonus for a boss death, or null when it doesn't qualify: [table] null, a non-boss,
     *  no qualifying killer, or an empty roll. [definition] supplies the id for logging. */
    fun bonusStack(
        mob: EntityLiving,
        definition: MobDefinition,
        table: ResourceLocation?,
        source: DamageSource,
        attackingPlayer: EntityPlayer?,
        random: Random,
    ): ItemStack? {
        // Cheap checks come before the table roll, so deaths that don't qualify never roll loot or
        // log anything.
        table ?: return null
        if (!bossRule(mob)) return null
        val killer = plunderingKiller(source) ?: return null
        // The qualifying killer comes from the damage source, while the loot context uses
        // attackingPlayer; the two may differ.
        val stacks = rollTable(mob, table, source, attackingPlayer, random) ?: return null
        // The re-roll and the pick draw from the same random; every qualifying killer is logged,
        // including an empty result.
        return pickOne(stacks, random).also { logResult(it, definition.id, killer) }
    }

    fun logResult(picked: ItemStack?, boss: String, killer: EntityPlayer) {
        if (picked != null) {
            MobSystemMod.LOG.info("shrine plunder: +{}x{} from {} killed by {}", picked.func_190916_E(), picked.func_77973_b().registryName, boss, killer.func_70005_c_())
        } else {
            MobSystemMod.LOG.info("shrine plunder: no bonus from {} killed by {} (re-roll yielded nothing)", boss, killer.func_70005_c_())
        }
    }

    /** Impure edge: rolls [table] against the real dying mob, returning null only off-server. */
    fun rollTable(
        mob: EntityLivingBase,
        table: ResourceLocation,
        source: DamageSource,
        player: EntityPlayer?,
        random: Random,
    ): List<ItemStack>? {
        // Loot tables are only reached through a server world; on a client this yields null and
        // bonusStack returns null without logging.
        val world = mob.field_70170_p as? WorldServer ?: return null
        var ctx = LootContext.Builder(world).func_186472_a(mob).func_186473_a(source)
        if (player != null) ctx = ctx.func_186470_a(player).func_186469_a(player.func_184817_da())
        return world.func_184146_ak().func_186521_a(table)
            .func_186462_a(random, ctx.func_186471_a())
            .filterNot { it.func_190926_b() }
    }
}
