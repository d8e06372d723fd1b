/*
 * Spawns a Pirate_Gunner and a marker mob by id and checks the values taken from their
 * definitions: position, health, attribute values, size, held bow and AI goal lists. It then
 * checks that an unknown id returns null without adding an entity. The expected numbers mirror the
 * live definitions of these ids, so changing those definitions means updating them here.
 */
package gg.selleria.mobsystem.entity

import gg.selleria.mobsystem.MobTestWorld
import gg.selleria.mobsystem.registry.MobSpawning
import net.minecraft.entity.SharedMonsterAttributes as A
import net.minecraft.entity.ai.attributes.IAttribute
import net.minecraft.util.ResourceLocation
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class MobSpawnTest {
    /** J5: spawnById stands the mob in the world as its definition says; an unknown id spawns nothing. */
    @Test
    fun `spawn by id builds the mob from its definition`() {
        val mob = MobTestWorld.spawn("Pirate_Gunner", 3.0, 4.0) as SystemMob
        assertTrue(mob in MobTestWorld.world.field_72996_f)
        assertEquals(3.0, mob.field_70165_t)
        fun attr(a: IAttribute) = mob.func_110148_a(a).func_111126_e()
        assertEquals(200f, mob.func_110143_aJ())
        assertEquals(200.0, attr(A.field_111267_a))
        assertEquals(15.0, attr(A.field_111264_e))
        assertEquals(0.23, attr(A.field_111263_d))
        assertEquals(1.0, attr(A.field_111266_c))
        assertEquals(20.0, attr(A.field_111265_b))
        assertEquals(1.4f to 2.5f, mob.field_70130_N to mob.field_70131_O)
        assertEquals(ResourceLocation("bow"), mob.func_184614_ca().func_77973_b().registryName)
        // `clear` drops the default movement goals; keepdistance is the only one left
        assertEquals(listOf("1 KeepDistanceGoal"), mob.field_70714_bg.field_75782_a.map { "${it.field_75731_b} ${it.field_75733_a.javaClass.simpleName}" })
        // Target goals are compared in order: threat first, then retaliation, then the nearest
        // player.
        assertEquals(listOf("ThreatTargetGoal", "RetaliateTargetGoal", "NearestPlayerTargetGoal"),
            mob.field_70715_bh.field_75782_a.map { it.field_75733_a.javaClass.simpleName })
        // Spawned at x -3, apart from the gunner; its health and two attribute values follow its
        // own definition.
        val marker = MobTestWorld.spawn("DungeonLizardsDummySlash1", -3.0) as MarkerCustomMob
        assertEquals(listOf(1000f, 1000.0, 1.0), listOf(marker.func_110143_aJ(), marker.func_110148_a(A.field_111267_a).func_111126_e(), marker.func_110148_a(A.field_111266_c).func_111126_e()))

        // Counting entities before and after shows that a failed spawn leaves nothing behind.
        val count = MobTestWorld.world.field_72996_f.size
        assertNull(MobSpawning.spawnById(MobTestWorld.world, "No_Such_Mob", 0.0, 64.0, 0.0, 0f))
        assertEquals(count, MobTestWorld.world.field_72996_f.size)
    }
}
