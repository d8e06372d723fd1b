/*
 * Checks MobSystemConfig rules by writing small config texts to fresh temp files and loading them.
 * One test covers a file with no version stamp: the migration, the stamp written back, and a
 * reload of the unchanged file that must leave it untouched. The other test covers the goblin id
 * guard, both through resolveGoblinMobId directly and through a loaded file.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.config.MobSystemConfig.Shrines
import gg.selleria.mobsystem.shrine.ShrineEffect
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.nio.file.Files

/** Config rules J3 rests on: the unversioned-file migration, the save-only-when-changed rule, the goblin id guard. */
class ConfigRulesTest {
    /**
     * Each call uses a new temporary folder, so loads never share a file; the file is returned so
     * the test can read what load saved.
     */
    private fun load(text: String): File {
        val f = File(Files.createTempDirectory("cfg").toFile(), "c.cfg").apply { writeText(text) }
        MobSystemConfig.load(f)
        return f
    }

    @Test
    fun `unversioned file resets only a zero hourglass weight, is stamped, and is not rewritten when unchanged`() {
        val f = load("shrines {\n    I:weight.hourglass=0\n}\n")
        // In an unversioned file, an hourglass weight of 0 comes back as 1.
        assertEquals(1, Shrines.weights()[ShrineEffect.HOURGLASS])
        val saved = f.readText()
        assertTrue("~CONFIG_VERSION: 2" in saved && "I:weight.hourglass=1" in saved, saved)

        // A nonzero hourglass weight in an unversioned file is kept; here it stays 3.
        load("shrines {\n    I:weight.hourglass=3\n}\n")
        assertEquals(3, Shrines.weights()[ShrineEffect.HOURGLASS])

        // A reload that wrote the file would change its time, so the kept 1000 and the same text
        // show that load skipped saving.
        f.setLastModified(1000)
        MobSystemConfig.load(f)
        assertEquals(1000, f.lastModified())
        assertEquals(saved, f.readText())
    }

    @Test
    fun `goblin id naming the Halloween goblin falls back to the shrine goblin with a warning`() {
        val warnings = mutableListOf<String>()
        assertEquals("loot_goblin", Shrines.resolveGoblinMobId("loot_goblin_hall") { warnings += it })
        assertEquals("loot_goblin_xmas", Shrines.resolveGoblinMobId("loot_goblin_xmas") { warnings += it })
        // Only the hall id warned; the xmas id passes through unchanged.
        assertEquals(1, warnings.size)
        load("shrines {\n    S:goblinMobId=loot_goblin_hall\n}\n")
        assertEquals("loot_goblin", Shrines.goblinMobId)
    }
}
