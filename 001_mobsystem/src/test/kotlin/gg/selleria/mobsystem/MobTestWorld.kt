/*
 * Shared server fixture for the mob tests. The lazily created host starts the server, lays a stone
 * floor and registers a skill dispatcher. That dispatcher records every cast into casts and
 * reports cancellation for ids in cancel. Every other member reaches the world through host, so
 * first use sets everything up. reset clears entities and recorded state between tests. Below it
 * sit a plain mob definition, zombie and flying test mobs, and bind for trigger bindings.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.entity.*
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.registry.MobSpawning
import gg.selleria.mobsystem.skill.SkillDispatcher
import gg.selleria.mobsystem.skill.SkillDispatchers
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.world.World
import net.minecraft.world.WorldServer

/** Server-side test world for the mob tests: a stone floor at y 63, players, a recording skill dispatcher. */
object MobTestWorld {
    /**
     * One recorded dispatch; target is the trigger entity, or null when there was none.
     */
    data class Cast(val skill: String, val mob: EntityCustomMob, val target: EntityLivingBase?)

    val casts = mutableListOf<Cast>()
    /** Skills whose dispatch reports cancellation. */
    val cancel = mutableSetOf<String>()

    /**
     * Lazy, so the floor and dispatcher are added once, on the first use of host, world or reset.
     */
    val host by lazy {
        TestHost.server().also {
            val w = it.worlds.overworld
            TestHost.floor(w, 63, -40, 40, -40, 40)
            SkillDispatchers.register(object : SkillDispatcher {
                override fun dispatch(skillId: String, mob: EntityCustomMob, trigger: EntityLivingBase?): Boolean {
                    casts += Cast(skillId, mob, trigger)
                    // Returning true reports cancellation, so a test adds a skill id to cancel
                    // before that skill fires.
                    return skillId in cancel
                }
            })
        }
    }
    val world: WorldServer get() = host.worlds.overworld
    val sent get() = ModNetwork.channel.sent

    fun skills() = casts.map { it.skill }

    fun tick(n: Int = 1) = repeat(n) { host.worlds.tick() }

    /** Removes every entity and forgets casts, cancellations and sent packets. */
    fun reset() {
        // Iterates a copy, since each removal changes the world's entity list.
        world.field_72996_f.toList().forEach { world.func_72900_e(it) }
        // One tick lets the world finish removing the entities before the next test.
        tick()
        // Cleared after the tick, so casts and packets from that tick are dropped too.
        casts.clear(); cancel.clear(); sent.clear()
    }

    /**
     * The default name is built from the coordinates: x 9.0 and z 0.0 give P9.00.0, so players at
     * different spots get different profiles.
     */
    fun player(x: Double, z: Double, name: String = "P$x$z"): EntityPlayerMP =
        TestHost.player(world, x, 64.0, z, creative = false, name = name)

    fun <T : Entity> add(e: T, x: Double, z: Double, y: Double = 64.0): T {
        e.func_70012_b(x, y, z, 0f, 0f)
        world.func_72838_d(e)
        return e
    }

    /**
     * !! fails the test at once when spawnById returns null.
     */
    fun spawn(id: String, x: Double = 0.0, z: Double = 0.0, y: Double = 64.0) =
        MobSpawning.spawnById(world, id, x, y, z, 0f)!!

    /** A private field's value, looked up along the class chain. */
    fun Any.field(name: String): Any? {
        // Walks from the runtime class up through its superclasses, so fields declared by a parent
        // are found; the first class declaring the name wins.
        var c: Class<*>? = javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(this) }
            c = c.superclass
        }
        // Reached when the loop runs past the top superclass without a match.
        error("no field $name")
    }
}

/** A plain test definition: no model, no goals but `clear`, 100 health. */
class TestMobDefinition(
    override val triggerBindings: List<TriggerBinding> = emptyList(),
    override val damageModifiers: Map<String, Double> = emptyMap(),
    override val damage: Double = 0.0,
    override val armorPierce: Double = 0.0,
    override val aiGoals: List<AiGoalRef> = listOf(AiGoalRef("clear")),
) : MobDefinition {
    /**
     * Id, base type, name and health are fixed; bindings, modifiers, damage, pierce and goals vary
     * per test.
     */
    override val id = "tb_mob"
    override val baseType = VanillaBaseType.ZOMBIE
    override val displayName = "TB"
    override val maxHealth = 100.0
}

class TestZombie(world: World, def: MobDefinition = TestMobDefinition()) : SystemZombie(world, def)

class TestFlyer(world: World, def: MobDefinition = TestMobDefinition()) : SystemFlying(world, def)

/**
 * The argument order differs from TriggerBinding's, which takes the optional arg second and the
 * skill third.
 */
fun bind(trigger: String, skill: String, arg: String? = null, below: Double? = null, above: Double? = null, chance: Double = 1.0) =
    TriggerBinding(trigger, arg, skill, below, above, chance)
