/*
 * Writes an edited config into the shared run folder before the server host starts, then checks
 * the values read at start against their bounds. The order matters: the file must exist before
 * TestHost.server() starts the mods. The test also checks two effects outside the config object:
 * the proxy refusing checkpoint edits, and the Swiftness potion modifier.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.config.MobSystemConfig.Shrines
import gg.selleria.mobsystem.server.proxy.ServerProxy
import gg.selleria.mobsystem.shrine.ShrineEffect
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File

/** J3: an edited config file is read back at the start, out-of-range values held to their bounds. */
class ConfigTest {
    @Test
    fun `edited config is read back at start and held to bounds`() {
        File(TestHost.runDir, "config/${MobSystemMod.MOD_ID}.cfg").apply { parentFile.mkdirs() }.writeText(
            """
            ~CONFIG_VERSION: 2

            boss_summoner {
                I:activationDimensionMin=-7
            }

            checkpoints {
                B:editingEnabled=false
            }

            shrines {
                I:chargeTicks=99999
                I:goblinsMin=0
                I:weight.wrath=5
                I:weight.hourglass=0
                I:weight.fortune=5000
                S:goblinDodgeChance=1.5
                D:swiftnessSpeed=0.5
            }
            """.trimIndent(),
        )
        val s = TestHost.server()

        // A negative value, -7, is read back as given.
        assertEquals(-7, MobSystemConfig.activationDimensionMin)
        // 99999 charge ticks is held to 1200.
        assertEquals(1200, Shrines.chargeTicks)
        // goblinsMin 0 is raised to 1.
        assertEquals(1, Shrines.goblinsMin)
        // The S: value 1.5 is read as a number and held to 1.0.
        assertEquals(1.0, Shrines.goblinDodgeChance)
        // Weights missing from the file default to 1. Hourglass 0 stays 0 in a versioned file, and
        // 5000 is held to 1000.
        assertEquals(
            mapOf(ShrineEffect.WRATH to 5, ShrineEffect.SWIFTNESS to 1, ShrineEffect.PLUNDER to 1, ShrineEffect.HOURGLASS to 0,
                ShrineEffect.BOUNTY to 1, ShrineEffect.FORTUNE to 1000),
            Shrines.weights(),
        )
        // What the jobs see: the server refuses checkpoint edits, the Swiftness potion carries the configured speed.
        assertEquals(ServerProxy.REFUSAL_DISABLED, MobSystemMod.proxy.checkpointEditRefusal(s.worlds.overworld))
        val swift = ForgeRegistries.POTIONS.getValue(ResourceLocation(MobSystemMod.MOD_ID, "shrine_swiftness"))
        // The potion's single attribute modifier carries the configured 0.5.
        assertEquals(0.5, swift.func_111186_k().values.single().func_111164_d())
    }
}
