/*
 * Follows a custom mob through death and through save and reload. Deaths are dealt as one
 * overwhelming player hit and watched through the world's entity list, counting item stacks by
 * registry name and XP orbs by value. The reload test writes a mob to NBT, removes it and builds a
 * new entity from that NBT. It then checks the restored fields, the onLoad skill, the render-state
 * replay to a newly joining player and the spawn-data buffer.
 */
package gg.selleria.mobsystem.entity

import gg.selleria.mobsystem.MobTestWorld
import gg.selleria.mobsystem.generated.entity.UndeadGargoyleEntity
import gg.selleria.mobsystem.packet.LockModelPacket
import gg.selleria.mobsystem.shrine.ShrineEffect
import gg.selleria.mobsystem.shrine.ShrinePotions
import io.netty.buffer.Unpooled
import net.minecraft.entity.item.EntityItem
import net.minecraft.entity.item.EntityXPOrb
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.DamageSource
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class MobLifecycleTest {
    @BeforeEach
    fun reset() = MobTestWorld.host.let { MobTestWorld.reset() }

    /**
     * Lists every item entity in the world as (registry name, stack size). Drops from earlier
     * kills in the same test stay in the list.
     */
    private fun drops() = MobTestWorld.world.field_72996_f.filterIsInstance<EntityItem>()
        .map { it.func_92059_d().func_77973_b().registryName.toString() to it.func_92059_d().func_190916_E() }

    /** J10: a killed mob's corpse stays for its 1 s death clip, then goes; its XP and loot table drop. */
    @Test
    fun `the corpse is held for the death clip, then removed with its XP and loot`() {
        val mob = MobTestWorld.spawn("undead_gargoyle")
        val p = MobTestWorld.player(12.0, 0.0)
        mob.func_70097_a(DamageSource.func_76365_a(p), 1e6f)
        assertEquals(listOf("minecraft:bone" to 1), drops())
        // Loot drops at the moment of death. After 20 ticks the corpse is still present, not yet
        // marked dead and without XP. It goes on the 21st tick, when its 5 XP appear.
        MobTestWorld.tick(20)
        assertTrue(mob in MobTestWorld.world.field_72996_f && !mob.field_70128_L, "corpse gone early")
        assertEquals(0, MobTestWorld.world.field_72996_f.count { it is EntityXPOrb })
        MobTestWorld.tick()
        assertFalse(mob in MobTestWorld.world.field_72996_f)
        assertEquals(5, MobTestWorld.world.field_72996_f.filterIsInstance<EntityXPOrb>().sumOf { it.field_70530_e })
    }

    @Test
    fun `a boss killed under Shrine Plunder drops one bonus stack, other mobs none`() {
        val p = MobTestWorld.player(12.0, 0.0)
        // Plunder turns the necromancer's single bone into two stacks, while the gargoyle's kill
        // adds only its own one, making three.
        assertTrue(ShrinePotions.apply(p, ShrineEffect.PLUNDER, 600))
        MobTestWorld.spawn("necromancer").func_70097_a(DamageSource.func_76365_a(p), 1e7f)
        assertEquals(listOf("minecraft:bone" to 1, "minecraft:bone" to 1), drops())
        MobTestWorld.spawn("undead_gargoyle").func_70097_a(DamageSource.func_76365_a(p), 1e7f)
        assertEquals(3, drops().size)
    }

    /** J11: NBT write/read keeps the mob's state; its render state is replayed, retargeted, to a player who starts tracking it. */
    @Test
    fun `a saved mob comes back with its state and replays its render state to a new watcher`() {
        val a = MobTestWorld.spawn("undead_gargoyle") as SystemMob
        a.rememberRenderState("lockmodel", LockModelPacket(a.func_145782_y(), true, 0.0, 45f, 45f))
        a.suppressDrops = true
        a.summoned = true
        a.healthFloorPct = 25.0
        a.homePos = BlockPos(5, 64, 5)
        a.func_70606_j(300f)
        val nbt = a.func_189511_e(NBTTagCompound())
        // The original is removed and a tick is run before the copy joins, so the only cast logged
        // afterwards comes from the copy.
        a.func_70106_y()
        MobTestWorld.tick()
        MobTestWorld.casts.clear()

        val b = UndeadGargoyleEntity(MobTestWorld.world).apply { func_70020_e(nbt) }
        MobTestWorld.world.func_72838_d(b)
        assertEquals(listOf("_mobbind_undead_gargoyle_1"), MobTestWorld.skills()) // onLoad, not onSpawn
        assertEquals(300f, b.func_110143_aJ())
        assertTrue(b.suppressDrops && b.summoned && b.hasSpawned)
        assertEquals(25.0, b.healthFloorPct)
        assertEquals(BlockPos(5, 64, 5), b.homePos)
        assertEquals(45f, b.lockedModelYaw)
        assertEquals("undead_gargoyle", b.activeModelId)

        val p = MobTestWorld.player(10.0, 0.0)
        // Exactly one LockModelPacket reaches the new player, keeping the remembered yaw but
        // carrying b's entity id instead of a's.
        val replay = MobTestWorld.sent.filter { it.player() === p }.map { it.message() }.filterIsInstance<LockModelPacket>().single()
        assertEquals(b.func_145782_y(), replay.entityId)
        assertEquals(45f, replay.bodyYaw)

        // writeSpawnData and readSpawnData must agree on layout for the model id to survive the
        // round trip.
        val buf = Unpooled.buffer()
        b.writeSpawnData(buf)
        val copy = UndeadGargoyleEntity(MobTestWorld.world).apply { readSpawnData(buf) }
        assertEquals("undead_gargoyle", copy.activeModelId)
    }
}
