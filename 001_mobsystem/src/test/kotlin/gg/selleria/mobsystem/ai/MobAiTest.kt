/*
 * AI behaviour tests on the shared MobTestWorld. They cover targeting by follow range and threat,
 * retaliation between mobs, goal building from definition ids, keeping distance, fleeing, walking
 * home, swimming and flying. Each test resets the world first, then places mobs and players and
 * runs world ticks, either a fixed number or through runUntil until a condition holds. Positions
 * rest on the stone floor at y 63 that MobTestWorld lays from -40 to 40.
 */
package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.*
import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.SystemFlying
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.EntityLivingBase
import net.minecraft.init.Blocks
import net.minecraft.pathfinding.PathNavigate
import net.minecraft.pathfinding.PathNavigateFlying
import net.minecraft.util.DamageSource
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class MobAiTest {
    /**
     * Touching host first makes sure the server and floor exist before reset removes entities left
     * by earlier tests.
     */
    @BeforeEach
    fun reset() = MobTestWorld.host.let { MobTestWorld.reset() }

    /**
     * Checks done before each tick and stops at max, returning the ticks run. Reaching max is not
     * a failure here, so callers assert the condition afterwards.
     */
    private fun runUntil(max: Int, done: () -> Boolean): Int {
        var n = 0
        while (!done() && n < max) { MobTestWorld.tick(); n++ }
        return n
    }

    private fun dist(a: EntityLivingBase, b: EntityLivingBase) = Math.sqrt(a.func_70068_e(b))

    /** J6: a melee mob picks the nearest player in follow range, walks to him and hits him. */
    @Test
    fun `melee mob targets the nearest player, chases and hits him`() {
        val mob = MobTestWorld.spawn("undead_gargoyle") as EntityLiving
        // The near player is 9 blocks away and the far one 14, so distance alone decides.
        val near = MobTestWorld.player(9.0, 0.0)
        val far = MobTestWorld.player(-14.0, 0.0)
        MobTestWorld.tick(4)
        assertSame(near, mob.func_70638_az())
        // 20 is full player health, so any value below it means a hit landed.
        runUntil(300) { near.func_110143_aJ() < 20f }
        assertTrue(near.func_110143_aJ() < 20f, "near player was never hit")
        // x above 4 shows the mob walked toward x 9 and did not stay at its spawn point.
        assertTrue(mob.field_70165_t > 4.0, "mob did not walk to him")
        assertEquals(20f, far.func_110143_aJ())
    }

    @Test
    fun `a player inside the search box but beyond the follow range is not targeted`() {
        val mob = MobTestWorld.add(TestZombie(MobTestWorld.world), 0.0, 0.0)
        val p = MobTestWorld.player(36.0, 36.0) // 50.9 blocks: within the 48-block box, outside the sphere
        MobTestWorld.tick(6)
        assertNull(mob.func_70638_az())
        // At 30, 30 the player is 42.4 blocks away, inside the follow range.
        p.func_70634_a(30.0, 64.0, 30.0)
        MobTestWorld.tick(6)
        assertSame(p, mob.func_70638_az())
    }

    @Test
    fun `threat outranks distance and switches only on strictly more, retaliation skips allies`() {
        val mob = MobTestWorld.add(TestZombie(MobTestWorld.world), 0.0, 0.0)
        val p1 = MobTestWorld.player(3.0, 0.0)
        val p2 = MobTestWorld.player(10.0, 0.0)
        MobTestWorld.tick(4)
        // With no threat, p1 at 3 blocks wins over p2 at 10.
        assertSame(p1, mob.func_70638_az())
        mob.threatTable.add(p2.func_110124_au(), 5.0)
        MobTestWorld.tick(4)
        // Threat 5 on p2 outranks p1's distance advantage.
        assertSame(p2, mob.func_70638_az())
        mob.threatTable.add(p1.func_110124_au(), 5.0)
        MobTestWorld.tick(4)
        // p1 now matches p2 at 5, but equal threat does not switch back.
        assertSame(p2, mob.func_70638_az())
        mob.threatTable.add(p1.func_110124_au(), 1.0)
        MobTestWorld.tick(4)
        // p1 at 6 against 5 is strictly more, so the target switches.
        assertSame(p1, mob.func_70638_az())

        // The second mob at z 8 is 8.5 blocks from p1 and 12.8 from p2, so it picks p1.
        val other = MobTestWorld.add(TestZombie(MobTestWorld.world), 0.0, 8.0)
        MobTestWorld.tick(4)
        assertSame(p1, other.func_70638_az())
        // Damage from the first custom mob must not turn the second one against it.
        other.func_70097_a(DamageSource.func_76358_a(mob), 1f)
        MobTestWorld.tick(4)
        assertSame(p1, other.func_70638_az(), "a custom mob is an ally")
        other.field_70172_ad = 0
        other.func_70097_a(DamageSource.func_76365_a(p2), 1f)
        MobTestWorld.tick(4)
        // A player's hit makes it retaliate against p2 even though p1 is nearer.
        assertSame(p2, other.func_70638_az())
    }

    @Test
    fun `definition goals are built by id after clear, flyers get the flying variants`() {
        // The expected lists show that ids match regardless of case, typo is skipped, and swim,
        // listed before clear, is gone.
        val refs = listOf("swim", "CLEAR", "typo", "KeepDistance", "wanderhome", "randomstroll", "movetowardstarget").map { AiGoalRef(it) }
        fun goals(m: EntityLiving) = m.field_70714_bg.field_75782_a.map { "${it.field_75731_b} ${it.field_75733_a.javaClass.simpleName}" }
        // Priorities count up from 1 in the order the goals were built.
        assertEquals(listOf("1 KeepDistanceGoal", "2 WanderHomeGoal", "3 RandomStrollGoal", "4 EntityAIMoveTowardsTarget"),
            goals(TestZombie(MobTestWorld.world, TestMobDefinition(aiGoals = refs))))
        // The same ids build flying variants on a flyer.
        assertEquals(listOf("1 FlyKeepDistanceGoal", "2 FlyWanderHomeGoal", "3 FlyRandomStrollGoal", "4 FlyChaseGoal"),
            goals(TestFlyer(MobTestWorld.world, TestMobDefinition(aiGoals = refs))))
    }

    @Test
    fun `keep-distance mob backs off a close player`() {
        val mob = MobTestWorld.spawn("Pirate_Gunner")
        val p = MobTestWorld.player(5.0, 0.0)
        // The first 25 ticks set a baseline distance, which the later distance must exceed by 1.5
        // blocks.
        MobTestWorld.tick(25)
        val close = dist(mob, p)
        MobTestWorld.tick(80)
        assertSame(p, (mob as EntityLiving).func_70638_az())
        assertTrue(dist(mob, p) > close + 1.5, "${dist(mob, p)} vs $close")
    }

    @Test
    fun `avoiding mob runs from a close player`() {
        val mob = MobTestWorld.spawn("loot_goblin_xmas")
        val p = MobTestWorld.player(3.0, 0.0)
        // The goblin starts 3 blocks from the player and must get beyond 6 within 200 ticks.
        runUntil(200) { dist(mob, p) > 6.0 }
        assertTrue(dist(mob, p) > 6.0, "${dist(mob, p)}")
    }

    @Test
    fun `a mob outside its home radius walks back home`() {
        // The home radius of 4 is passed as a string goal argument.
        val mob = MobTestWorld.add(TestZombie(MobTestWorld.world, TestMobDefinition(aiGoals = listOf(AiGoalRef("clear"), AiGoalRef("wanderhome", mapOf("radius" to "4"))))), 0.0, 0.0)
        // Home is the block where the mob was added.
        assertEquals(BlockPos(0, 64, 0), mob.homePos)
        mob.func_70634_a(16.0, 64.0, 0.0)
        // Waits up to 2400 ticks for the mob, moved 16 blocks out, to be back inside its home
        // area.
        runUntil(2400) { mob.func_110173_bK() }
        assertTrue(mob.func_110173_bK(), "x ${mob.field_70165_t}")
    }

    @Test
    fun `a swimming mob floats while one without the goal sinks`() {
        val water = Blocks.field_150355_j.func_176223_P()
        val stone = Blocks.field_150348_b.func_176223_P()
        // Builds a stone basin, with water inside from x 20 to 30, z 20 to 24 and y 57 to 63.
        for (x in 19..31) for (z in 19..25) for (y in 56..63)
            MobTestWorld.world.func_175656_a(BlockPos(x, y, z), if (x in 20..30 && z in 20..24 && y > 56) water else stone)
        // Both mobs start at y 60, under water; within 60 ticks the floater must rise above 61.5
        // and the sinker drop below 58.5.
        val floater = MobTestWorld.add(TestZombie(MobTestWorld.world, TestMobDefinition(aiGoals = listOf(AiGoalRef("clear"), AiGoalRef("float")))), 22.0, 22.0, 60.0)
        val sinker = MobTestWorld.add(TestZombie(MobTestWorld.world), 28.0, 22.0, 60.0)
        MobTestWorld.tick(60)
        assertTrue(floater.field_70163_u > 61.5, "floater y ${floater.field_70163_u}")
        assertTrue(sinker.field_70163_u < 58.5, "sinker y ${sinker.field_70163_u}")
    }

    @Test
    fun `a flyer whose path is refused steers to its distance with the move helper`() {
        val def = TestMobDefinition(aiGoals = listOf(AiGoalRef("clear"), AiGoalRef("keepdistance")))
        val mob = MobTestWorld.add(object : SystemFlying(MobTestWorld.world, def) {
            // This navigator refuses every path by returning false, so the keep-distance goal must
            // move the flyer without one.
            override fun func_175447_b(worldIn: World): PathNavigate = object : PathNavigateFlying(this, worldIn) {
                override fun func_75492_a(x: Double, y: Double, z: Double, speed: Double) = false
            }
        }, 0.0, 0.0, 70.0)
        // Starts 24 blocks away; the flyer must close to under 10.
        val p = MobTestWorld.player(24.0, 0.0)
        // The target is set directly, without waiting for a targeting goal.
        mob.func_70624_b(p)
        runUntil(200) { dist(mob, p) < 10.0 }
        assertTrue(dist(mob, p) < 10.0, "flyer stayed ${dist(mob, p)} away")
    }

    @Test
    fun `a flyer hangs in the air, then flies at a player and hits him`() {
        // Spawned at y 68, five blocks above the floor; staying above 66 for 40 ticks shows it
        // hovers and does not fall.
        val mob = MobTestWorld.spawn("Blaze_King", y = 68.0)
        MobTestWorld.tick(40)
        assertTrue(mob.field_70163_u > 66.0, "fell to ${mob.field_70163_u}")
        // The player appears only after the hover check, 14 blocks away.
        val p = MobTestWorld.player(14.0, 0.0)
        runUntil(300) { p.func_110143_aJ() < 20f }
        assertTrue(p.func_110143_aJ() < 20f, "flyer at ${mob.field_70165_t} ${mob.field_70163_u} never hit")
    }
}
