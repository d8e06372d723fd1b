package gg.selleria.mobsystem.config

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.halloween.HalloweenCoinTable
import net.minecraftforge.common.config.Configuration

/** The Halloween event goblin's settings, in category `halloween` of the mod's config. */
object HalloweenConfig {
    private const val CATEGORY = "halloween"

    private val DEFAULT_COINS = arrayOf("minecraft:gold_nugget")

    /** Weighted coins a landed hit pays from. */
    var coins: HalloweenCoinTable = HalloweenCoinTable.parse(DEFAULT_COINS.toList()) {}
        private set

    /** A landed hit makes the goblin lunge at the player (pack style) instead of being knocked back. */
    var packStyleHit: Boolean = true
        private set

    /** Show the hit popup over the goblin on each landed hit. */
    var hitPopup: Boolean = false
        private set

    /** Hours a goblin lives before its wave slot ends and it is removed. */
    var waveSlotHours: Int = 1
        private set

    internal fun load(cfg: Configuration) {
        val raw = cfg.getStringList(
            "coins", CATEGORY, DEFAULT_COINS,
            "Coins a landed hit pays, one modid:item[:meta][=weight] per line (weight defaults to 1). " +
                "Invalid lines are skipped with a warning; unregistered items are never paid."
        )
        coins = HalloweenCoinTable.parse(raw.toList()) {
            MobSystemMod.LOG.warn("[halloween] ignoring invalid coins entry '{}'", it)
        }
        packStyleHit = cfg.getBoolean(
            "packStyleHit", CATEGORY, true,
            "A landed hit makes the goblin lunge at the player instead of being knocked back. " +
                "The escaping hit is always knocked back."
        )
        hitPopup = cfg.getBoolean(
            "hitPopup", CATEGORY, false,
            "Show a popup over the goblin on each landed hit. Sends FloatingTextPacket, which clients " +
                "that do not know it are disconnected by. Leave false until every player has updated."
        )
        waveSlotHours = cfg.getInt(
            "waveSlotHours", CATEGORY, 1, 1, 168,
            "Hours a goblin lives before its wave slot ends and it is removed."
        )
    }
}
