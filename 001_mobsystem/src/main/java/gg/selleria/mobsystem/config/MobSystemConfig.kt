package gg.selleria.mobsystem.config

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.shrine.ShrineEffect
import net.minecraftforge.common.config.Configuration
import java.io.File

object MobSystemConfig {

    /**
     * Raising this resets nothing by itself. migrate() only acts on a file that carried no version
     * at all.
     */
    private const val CONFIG_VERSION = "2"

    /**
     * Field defaults match the defaults passed to cfg in load(). Values read before load()
     * therefore agree with a freshly written file, so change both together.
     */
    private var _activationDimensionMin: Int = 100000
    val activationDimensionMin: Int get() = _activationDimensionMin

    fun load(file: File) {
        // A file loaded without any version makes getLoadedConfigVersion() return null. migrate()
        // keys on that.
        val cfg = Configuration(file, CONFIG_VERSION)
        cfg.load()
        // The bounds span the whole Int range, so any id, negative ones included, is accepted as
        // written.
        _activationDimensionMin = cfg.getInt(
            "activationDimensionMin", "boss_summoner", 100000, Int.MIN_VALUE, Int.MAX_VALUE,
            "Minimum dimension id at which a Boss Summoner block activates. " +
                "Set to 0 to allow all dimensions (e.g. overworld testing)."
        )
        Shrines.load(cfg)
        Checkpoints.load(cfg)
        Completion.load(cfg)
        HalloweenConfig.load(cfg)
        // The getX calls add every missing key with its default and comment. A first run, or a
        // newly added option, therefore writes a full file, and an unchanged file is not
        // rewritten.
        if (cfg.hasChanged()) cfg.save()
    }

    object Checkpoints {
        private const val CATEGORY = "checkpoints"

        var editingEnabled: Boolean = true
            private set

        internal fun load(cfg: Configuration) {
            editingEnabled = cfg.getBoolean(
                "editingEnabled", CATEGORY, true,
                "Allow placing/removing checkpoint markers with the wand, by hand, or through the editor GUI. " +
                    "Set false on every server except the lobby servers where maps are edited. " +
                    "Edits are always refused inside a map instance and while a route is running.",
            )
        }

        /** Test hook. Does not persist. */
        fun setEditingEnabledForTest(value: Boolean) {
            // The next load() overwrites this with the file's value.
            editingEnabled = value
        }
    }

    object Completion {
        private const val CATEGORY = "completion"

        /** Default top names; `{template}` is replaced with the map template name. */
        const val DEFAULT_SOLO_TOP = "map-{template}-solo"
        const val DEFAULT_PARTY_TOP = "map-{template}-party"

        /**
         * Default top name for the number of completions of a map in which the player dealt the
         * killing blow to a required boss.
         */
        const val DEFAULT_KILLS_TOP = "map-{template}-kills"

        /** False switches the whole feature off, scanning included. */
        var enabled: Boolean = true
            private set

        /**
         * Fraction of the map's countable mobs that must be killed for the run to count as a
         * completion. Rounded up.
         */
        var threshold: Double = 0.8
            private set

        /** Top name for a run whose party had exactly one participant. */
        var soloTop: String = DEFAULT_SOLO_TOP
            private set

        /** Top name for every completion, solo runs included. */
        var partyTop: String = DEFAULT_PARTY_TOP
            private set

        /**
         * Top name counting the completions of this map in which the player dealt the killing
         * blow to a required boss.
         */
        var killsTop: String = DEFAULT_KILLS_TOP
            private set

        var httpTimeoutMs: Int = 5000
            private set

        /**
         * Announce, on every node's chat, when a completion takes first place in the solo or party
         * top. Requires a server-manager that answers `?rank=true`.
         */
        var announceFirstPlace: Boolean = true
            private set

        internal fun load(cfg: Configuration) {
            enabled = cfg.getBoolean(
                "enabled", CATEGORY, true,
                "Track expedition map runs and their completion times. False switches the whole feature off, " +
                    "scanning included."
            )
            threshold = cfg.get(
                CATEGORY, "threshold", 0.8,
                "Fraction of a map's countable mobs that must be killed for it to count as completed. " +
                    "Rounded up: 7 mobs at 0.8 need 6 kills.",
                0.0, 1.0
            ).double
            // With the default patterns, the fixed text is "map-" plus "-solo" (9 characters),
            // which leaves 23 for the template name within the 32-character limit. "-party" and
            // "-kills" leave 22.
            soloTop = cfg.getString(
                "soloTop", CATEGORY, DEFAULT_SOLO_TOP,
                "Top name for a run with exactly one participant. {template} is replaced with the map " +
                    "template name; the resolved name must be at most 32 characters and the row must " +
                    "already exist."
            )
            partyTop = cfg.getString(
                "partyTop", CATEGORY, DEFAULT_PARTY_TOP,
                "Top name for every completion, solo runs included. Same {template} substitution " +
                    "as soloTop."
            )
            killsTop = cfg.getString(
                "killsTop", CATEGORY, DEFAULT_KILLS_TOP,
                "Top name for the number of completions of a map in which the player dealt the killing blow " +
                    "to a required boss. Same {template} substitution as soloTop."
            )
            httpTimeoutMs = cfg.getInt(
                "httpTimeoutMs", CATEGORY, 5000, 100, 60000,
                "Connect and read timeout of the leaderboard upload, in milliseconds."
            )
            announceFirstPlace = cfg.getBoolean(
                "announceFirstPlace", CATEGORY, true,
                "Announce in chat, on every node of this server, when a completion takes first place " +
                    "in the solo or party top. Needs a server-manager that answers ?rank=true."
            )
        }

        /** Test hook. Does not persist. */
        fun setEnabledForTest(value: Boolean) {
            enabled = value
        }

        /** Test hook. Does not persist. */
        fun setAnnounceFirstPlaceForTest(value: Boolean) {
            announceFirstPlace = value
        }
    }

    object Shrines {
        private const val CATEGORY = "shrines"

        /** Mob id of the Halloween event goblin, which is not a shrine goblin. */
        const val HALLOWEEN_GOBLIN_MOB_ID = "loot_goblin_hall"

        const val DEFAULT_GOBLIN_MOB_ID = "loot_goblin"

        /** Default loot table of the Shrine of Bounty. */
        const val DEFAULT_BOUNTY_LOOT_TABLE = "borealis_expedition:shrine/bounty"

        var durationTicks: Int = 6000; private set
        var radius: Double = 8.0; private set

        /** Flat attack damage the Shrine of Wrath grants, like Strength. */
        var wrathDamage: Double = 50.0; private set

        /** Attack damage per Wrath potion tier. */
        var wrathDamageStep: Double = 10.0; private set

        /** Loot goblin max health on maps without a per-map entry; 0 keeps the YAML health. */
        var goblinHealth: Int = 0; private set

        /** Movement speed granted by the Shrine of Swiftness, as a fraction of the total. */
        var swiftnessSpeed: Double = 0.2; private set

        /**
         * Symbols of Elaria granted by the Shrine of Fortune, once per activation, to the
         * activating player, or to one nearby player when the activator is gone.
         */
        var fortuneCoins: Int = 3; private set

        /**
         * How long a used shrine plays its charging animation, in ticks. Cosmetic only; the
         * effects land at activation.
         */
        var chargeTicks: Int = 122; private set

        /**
         * Distance from the shrine's 3x3 footprint within which a standing player fills its
         * activation bar.
         */
        var dwellReach: Double = 2.0; private set

        /** Ticks of standing within reach that activate a shrine; the Hourglass uses dwellHourglassTicks. */
        var dwellActivateTicks: Int = 25; private set
        /**
         * Hourglass counterpart of dwellActivateTicks. 80 = 4 s at 20 ticks per second.
         */
        var dwellHourglassTicks: Int = 80; private set
        /**
         * Ticks a player with enough levels stands at a Shrine of Bounty before the levels are
         * taken. 70 = 3.5 s.
         */
        var dwellXpTicks: Int = 70; private set

        /** Fewest and most loot goblins a Shrine of Fortune spawns. */
        var goblinsMin: Int = 4; private set
        var goblinsMax: Int = 8; private set

        /** Mob id of the Shrine of Fortune's loot goblins. */
        var goblinMobId: String = DEFAULT_GOBLIN_MOB_ID

        /**
         * Chance that a loot goblin dodges a hit of any damage type. /kill and the void always land.
         */
        var goblinDodgeChance: Double = 0.35

        /**
         * Show the DODGE! popup over a dodging loot goblin. Clients that do not know the popup
         * packet are disconnected on receipt.
         */
        var goblinDodgePopup: Boolean = false; private set

        /** Fewest and most orb waves (fountain bursts) a Shrine of Plunder emits. */
        var orbWavesMin: Int = 4; private set
        var orbWavesMax: Int = 5; private set

        /** Shortest and longest pause between two orb waves, in ticks. */
        var orbWaveIntervalMinTicks: Int = 40; private set
        /**
         * With the defaults, 4 waves have 3 pauses of 40 to 60 ticks, so they span 120 to 180
         * ticks (6 to 9 s) after the first wave. 5 waves span 160 to 240 ticks.
         */
        var orbWaveIntervalMaxTicks: Int = 60; private set

        /** How many orbs one wave emits. */
        var orbsPerWave: Int = 11; private set

        /**
         * Nearest and farthest an orb lands from the shrine, in blocks; landing points are
         * area-uniform over the ring between.
         */
        var orbScatterMin: Double = 4.0; private set
        var orbScatterMax: Double = 15.0; private set

        /**
         * Fraction of all emitted orbs that must be collected to activate the shrine. Rounded up.
         */
        var orbRequiredFraction: Double = 0.8; private set

        /** Ticks after activation before uncollected orbs are removed. */
        var orbCleanupTicks: Int = 200; private set

        /** Shortest and longest flight of an orb from the shrine top to where it lands, in ticks. */
        var orbFlightMinTicks: Int = 10; private set
        var orbFlightMaxTicks: Int = 20; private set

        /** Ticks after an orb spawns during which it cannot be collected. */
        var orbPickupDelayTicks: Int = 10; private set

        /**
         * Half-width of the random size variance applied to an orb: each orb's size (look and
         * touch box) is multiplied by a factor uniform in [1 - variance, 1 + variance].
         */
        var orbSizeVariance: Double = 0.2; private set

        /** Lowest and highest HP of a Shrine of Wrath's damage sphere. */
        var sphereHpMin: Int = 200; private set
        var sphereHpMax: Int = 4000; private set

        /** Number of charge zones a Shrine of Swiftness opens. */
        var zoneCount: Int = 4; private set

        /** Radius of the ring the charge zones sit on, in blocks. */
        var zoneRingRadius: Double = 6.0; private set

        /** Radius of one charge zone, in blocks. */
        var zoneRadius: Double = 2.0; private set

        /** Ticks a player standing inside a zone takes to fill it. 50t = 2.5 s. */
        var zoneChargeTicks: Int = 50; private set

        /** How far above and below the shrine's Y a charge zone looks for ground, in blocks. */
        var zoneSearchHeight: Int = 8; private set

        /** Horizontal speed an uncharged charge zone drifts at, in blocks per tick. 0.065 is about
         *  sneaking speed; 0 keeps zones still. */
        var zoneDriftSpeed: Double = 0.065; private set

        /** How far a drifting charge zone's centre may wander from the ring radius, in blocks,
         *  each way. */
        var zoneDriftLeash: Double = 2.0; private set

        /** A drifting zone keeps one heading for a random stretch before it picks a new one. */
        var zoneDriftTurnTicksMin: Int = 40; private set
        var zoneDriftTurnTicksMax: Int = 80; private set

        /**
         * Weights of the 10-20, 21-50 and 51-100 level bands in the Shrine of Bounty's XP cost roll.
         */
        var xpBandWeightLow: Int = 60; private set
        var xpBandWeightMid: Int = 30; private set
        var xpBandWeightHigh: Int = 10; private set

        /**
         * Loot table the Shrine of Bounty rolls on maps without their own table at
         * borealis_expedition:shrine/bounty/<template>.
         */
        var bountyLootTable: String = DEFAULT_BOUNTY_LOOT_TABLE
            private set

        /** Per-map loot goblin max health entries, `template=health` each. */
        var goblinHealthByMap: List<String> = emptyList()
            private set

        /** Per-map Shrine of Wrath damage bonus entries, `template=damage` each. */
        var wrathDamageByMap: List<String> = emptyList()
            private set

        /** Per-map Shrine of Wrath crystal HP entries, `template=min-max` or `template=hp` each. */
        var sphereHpByMap: List<String> = emptyList()
            private set

        private val weights = LinkedHashMap<ShrineEffect, Int>()
        private const val DEFAULT_WEIGHT = 1

        /**
         * Returns the backing map itself, typed read-only. A later load() clears and refills it in
         * place, so a held reference sees the new weights.
         */
        fun weights(): Map<ShrineEffect, Int> = weights

        internal fun load(cfg: Configuration) {
            durationTicks = cfg.getInt(
                "durationTicks", CATEGORY, 6000, 1, Int.MAX_VALUE,
                "How long a buff shrine lasts, in ticks. 6000 = 5 minutes."
            )
            radius = cfg.get(
                CATEGORY, "radius", 8.0,
                "Activation radius in blocks. Every player this close to the shrine receives its effect.",
                0.5, 128.0
            ).double
            wrathDamage = cfg.get(
                CATEGORY, "wrathDamage", 50.0,
                "Flat attack damage granted by the Shrine of Wrath, like Strength.",
                0.0, 1000.0
            ).double
            swiftnessSpeed = cfg.get(
                CATEGORY, "swiftnessSpeed", 0.2,
                "Movement speed granted by the Shrine of Swiftness, as a fraction of the total (0.2 = +20%).",
                0.0, 10.0
            ).double
            fortuneCoins = cfg.getInt(
                "fortuneCoins", CATEGORY, 3, 0, 64,
                "How many Symbols of Elaria the Shrine of Fortune gives, once per activation: to the " +
                    "activating player, or to one nearby player when the activator is gone."
            )
            chargeTicks = cfg.getInt(
                "chargeTicks", CATEGORY, 122, 0, 1200,
                "How long a used shrine plays its charging animation, in ticks. 122 = 6.083 s, the length " +
                    "of the clip. Cosmetic only \u2014 the effects land at activation."
            )
            loadDwell(cfg)
            loadChallenges(cfg)
            // Must run before the weights loop below. That loop reads weight.<id> for the
            // Hourglass, so running it first would put the old zero into the map.
            migrate(cfg)
            // Cleared so a reload starts empty. Every ShrineEffect is then put back, weight 0
            // included, so the map always holds one entry per effect, in enum declaration order.
            weights.clear()
            // An effect added to ShrineEffect gets weight.<id> = 1 on the next load, and the file
            // is saved with the new key.
            ShrineEffect.values().forEach { effect ->
                weights[effect] = cfg.getInt(
                    "weight.${effect.id}", CATEGORY, DEFAULT_WEIGHT, 0, 1000,
                    "Relative weight of the ${effect.id} shrine in the roll. 0 excludes it."
                )
            }
        }

        private fun loadDwell(cfg: Configuration) {
            dwellReach = cfg.get(
                CATEGORY, "dwellReach", 2.0,
                "Blocks from the shrine's 3x3 footprint within which a standing player fills the activation bar.",
                0.0, 6.0
            ).double
            dwellActivateTicks = cfg.getInt(
                "dwellActivateTicks", CATEGORY, 25, 1, 1200,
                "Ticks of standing at a shrine that activate it. 25 = 1.25 s. A click activates at once."
            )
            dwellHourglassTicks = cfg.getInt(
                "dwellHourglassTicks", CATEGORY, 80, 1, 1200,
                "dwellActivateTicks for the Shrine of the Hourglass. 80 = 4 s."
            )
            dwellXpTicks = cfg.getInt(
                "dwellXpTicks", CATEGORY, 70, 1, 1200,
                "Ticks a player with enough levels stands at a Shrine of Bounty before the levels are taken. " +
                    "70 = 3.5 s."
            )
        }

        /**
         * Returns [configured], or the default goblin id with a warning through [warn] when it
         * names the Halloween event goblin.
         */
        fun resolveGoblinMobId(configured: String, warn: (String) -> Unit): String {
            // Exact, case-sensitive match. Only this one id is replaced, and any other value,
            // loot_goblin_xmas included, is returned as given.
            if (configured != HALLOWEEN_GOBLIN_MOB_ID) return configured
            warn("[shrines] goblinMobId '$configured' is the Halloween event goblin, not a shrine goblin; using '$DEFAULT_GOBLIN_MOB_ID'")
            return DEFAULT_GOBLIN_MOB_ID
        }

        private fun loadChallenges(cfg: Configuration) {
            goblinsMin = cfg.getInt(
                "goblinsMin", CATEGORY, 4, 1, 64,
                "Fewest loot goblins a Shrine of Fortune spawns."
            )
            goblinsMax = cfg.getInt(
                "goblinsMax", CATEGORY, 8, 1, 64,
                "Most loot goblins a Shrine of Fortune spawns."
            )
            val rawGoblinId = cfg.getString(
                "goblinMobId", CATEGORY, DEFAULT_GOBLIN_MOB_ID,
                "Mob id of the Shrine of Fortune's loot goblins: loot_goblin or loot_goblin_xmas."
            )
            // The warning sink is a parameter, so the check runs without the mod logger. Here it
            // goes to MobSystemMod.LOG.
            goblinMobId = resolveGoblinMobId(rawGoblinId) { MobSystemMod.LOG.warn(it) }
            // Read as a float and widened, so the default arrives as about 0.3499999940, not
            // exactly 0.35.
            goblinDodgeChance = cfg.getFloat(
                "goblinDodgeChance", CATEGORY, 0.35f, 0f, 1f,
                "Chance that a loot goblin dodges a hit of any damage type. /kill and the void always " +
                    "land. 0.35 = 35%."
            ).toDouble()
            goblinDodgePopup = cfg.getBoolean(
                "goblinDodgePopup", CATEGORY, false,
                "Show a DODGE! popup over a dodging loot goblin. Sends a packet (FloatingTextPacket, id " +
                    "24) that clients built before 2026-10-11 do not know: such a client is disconnected " +
                    "on receipt. Leave false until every player has updated."
            )
            orbWavesMin = cfg.getInt(
                "orbWavesMin", CATEGORY, 4, 1, 32,
                "Fewest orb waves (fountain bursts) a Shrine of Plunder emits."
            )
            orbWavesMax = cfg.getInt(
                "orbWavesMax", CATEGORY, 5, 1, 32,
                "Most orb waves (fountain bursts) a Shrine of Plunder emits."
            )
            orbWaveIntervalMinTicks = cfg.getInt(
                "orbWaveIntervalMinTicks", CATEGORY, 40, 1, 1200,
                "Shortest pause between two orb waves, in ticks. 40 = 2 s."
            )
            orbWaveIntervalMaxTicks = cfg.getInt(
                "orbWaveIntervalMaxTicks", CATEGORY, 60, 1, 1200,
                "Longest pause between two orb waves, in ticks. 60 = 3 s."
            )
            orbsPerWave = cfg.getInt(
                "orbsPerWave", CATEGORY, 11, 1, 256,
                "Orbs emitted per wave."
            )
            orbScatterMin = cfg.get(
                CATEGORY, "orbScatterMin", 4.0,
                "Nearest an orb lands from the shrine, in blocks. Landing points are area-uniform over " +
                    "[orbScatterMin, orbScatterMax].",
                0.0, 64.0
            ).double
            orbScatterMax = cfg.get(
                CATEGORY, "orbScatterMax", 15.0,
                "Farthest an orb lands from the shrine, in blocks.",
                0.0, 64.0
            ).double
            // The lower bound of 0.01 keeps at least one orb required whenever any are emitted.
            // With the defaults, 4 waves x 11 = 44 orbs need ceil(35.2) = 36, and 5 waves = 55
            // orbs need 44.
            orbRequiredFraction = cfg.get(
                CATEGORY, "orbRequiredFraction", 0.8,
                "Fraction of all emitted orbs that must be collected to activate the shrine. Rounded up.",
                0.01, 1.0
            ).double
            orbCleanupTicks = cfg.getInt(
                "orbCleanupTicks", CATEGORY, 200, 0, 12000,
                "Ticks after activation before uncollected orbs are removed. 200 = 10 s."
            )
            orbFlightMinTicks = cfg.getInt(
                "orbFlightMinTicks", CATEGORY, 10, 1, 200,
                "Shortest flight of an orb from the shrine top to where it lands, in ticks."
            )
            orbFlightMaxTicks = cfg.getInt(
                "orbFlightMaxTicks", CATEGORY, 20, 1, 200,
                "Longest flight of an orb from the shrine top to where it lands, in ticks."
            )
            orbPickupDelayTicks = cfg.getInt(
                "orbPickupDelayTicks", CATEGORY, 10, 0, 200,
                "Ticks after an orb spawns during which it cannot be collected. 10 = 0.5 s."
            )
            // Capped at 0.9 so the smallest multiplier is 0.1 and an orb's size never reaches zero
            // or turns negative.
            orbSizeVariance = cfg.get(
                CATEGORY, "orbSizeVariance", 0.2,
                "How much an orb's size (look and touch box) varies: a multiplier uniform in " +
                    "[1 - v, 1 + v]. 0.2 = +/-20 %.",
                0.0, 0.9
            ).double
            sphereHpMin = cfg.getInt(
                "sphereHpMin", CATEGORY, 200, 1, 1_000_000,
                "Lowest HP of a Shrine of Wrath's damage sphere."
            )
            sphereHpMax = cfg.getInt(
                "sphereHpMax", CATEGORY, 4000, 1, 1_000_000,
                "Highest HP of a Shrine of Wrath's damage sphere."
            )
            zoneCount = cfg.getInt(
                "zoneCount", CATEGORY, 4, 1, 16,
                "How many charge zones a Shrine of Swiftness opens."
            )
            zoneRingRadius = cfg.get(
                CATEGORY, "zoneRingRadius", 6.0,
                "Radius of the ring the charge zones sit on, in blocks.",
                0.0, 64.0
            ).double
            zoneRadius = cfg.get(
                CATEGORY, "zoneRadius", 2.0,
                "Radius of one charge zone, in blocks.",
                0.25, 16.0
            ).double
            zoneChargeTicks = cfg.getInt(
                "zoneChargeTicks", CATEGORY, 50, 1, 1200,
                "Ticks a player must stand in one zone to fill it. 50 = 2.5 s."
            )
            zoneSearchHeight = cfg.getInt(
                "zoneSearchHeight", CATEGORY, 8, 0, 64,
                "How far above and below the shrine's Y a charge zone looks for ground, in blocks."
            )
            zoneDriftSpeed = cfg.get(
                CATEGORY, "zoneDriftSpeed", 0.065,
                "How fast an uncharged charge zone drifts, in blocks per tick. 0.065 is about sneaking " +
                    "speed; 0 keeps zones still.",
                0.0, 1.0
            ).double
            // With the defaults, a zone centre stays between 6 - 2 = 4 and 6 + 2 = 8 blocks from
            // the shrine.
            zoneDriftLeash = cfg.get(
                CATEGORY, "zoneDriftLeash", 2.0,
                "How far a drifting charge zone's centre may wander from zoneRingRadius, in blocks, " +
                    "each way.",
                0.0, 32.0
            ).double
            zoneDriftTurnTicksMin = cfg.getInt(
                "zoneDriftTurnTicksMin", CATEGORY, 40, 1, 1200,
                "Fewest ticks a drifting charge zone keeps one heading before it picks a new random one."
            )
            zoneDriftTurnTicksMax = cfg.getInt(
                "zoneDriftTurnTicksMax", CATEGORY, 80, 1, 1200,
                "Most ticks a drifting charge zone keeps one heading before it picks a new random one."
            )
            // Only the ratios count. The defaults 60/30/10 sum to 100, so they read directly as
            // 60%, 30% and 10% chances.
            xpBandWeightLow = cfg.getInt(
                "xpBandWeightLow", CATEGORY, 60, 0, 1000,
                "Weight of the 10-20 level band in the Shrine of Bounty's XP cost roll."
            )
            xpBandWeightMid = cfg.getInt(
                "xpBandWeightMid", CATEGORY, 30, 0, 1000,
                "Weight of the 21-50 level band in the Shrine of Bounty's XP cost roll."
            )
            xpBandWeightHigh = cfg.getInt(
                "xpBandWeightHigh", CATEGORY, 10, 0, 1000,
                "Weight of the 51-100 level band in the Shrine of Bounty's XP cost roll."
            )
            bountyLootTable = cfg.getString(
                "bountyLootTable", CATEGORY, DEFAULT_BOUNTY_LOOT_TABLE,
                "Loot table the Shrine of Bounty rolls on maps without their own table, as " +
                    "namespace:path. A map's own table is borealis_expedition:shrine/bounty/<template>."
            )
            loadMapOverrides(cfg)
        }

        private fun loadMapOverrides(cfg: Configuration) {
            // The lower bound of 0.5 keeps the step above zero, since bonuses are rounded to a
            // multiple of it. With step 10, the default wrathDamage of 50 is amplifier 4 (10 * 5),
            // and a per-map 34 rounds to 30, which is amplifier 2.
            wrathDamageStep = cfg.get(
                CATEGORY, "wrathDamageStep", 10.0,
                "Attack damage per Wrath potion tier: amplifier n grants step * (n + 1). Wrath bonuses " +
                    "are rounded to the nearest multiple of this.",
                0.5, 1000.0
            ).double
            goblinHealth = cfg.getInt(
                "goblinHealth", CATEGORY, 0, 0, 1_000_000,
                "Max health of a loot goblin on maps without a goblinHealthByMap entry. 0 keeps the " +
                    "goblin's YAML health."
            )
            // Lines are kept as raw strings. Nothing in this loader splits or checks the
            // template=value form.
            goblinHealthByMap = cfg.getStringList(
                "goblinHealthByMap", CATEGORY, emptyArray(),
                "Per-map loot goblin max health, one template=health entry per line (e.g. barako=30). " +
                    "The template is the megaserver map template name; case-insensitive."
            ).toList()
            wrathDamageByMap = cfg.getStringList(
                "wrathDamageByMap", CATEGORY, emptyArray(),
                "Per-map Shrine of Wrath attack-damage bonus, one template=damage entry per line " +
                    "(e.g. barako=10). Rounded to the nearest wrathDamageStep tier."
            ).toList()
            sphereHpByMap = cfg.getStringList(
                "sphereHpByMap", CATEGORY, emptyArray(),
                "Per-map Shrine of Wrath crystal HP, one template=min-max (e.g. barako=100-400) or " +
                    "template=hp entry per line. Applies when the shrine's parameter is rolled at instance start."
            ).toList()
        }

        private fun migrate(cfg: Configuration) {
            // Only a config written without a version gets a zero Hourglass weight reset to the
            // default; a versioned config keeps the value it was given.
            if (cfg.getLoadedConfigVersion() != null) return
            val key = "weight.${ShrineEffect.HOURGLASS.id}"
            // cfg.get would add the key when it is missing. Returning here leaves a missing weight
            // to the loop in load(), which writes the default of 1 anyway.
            if (!cfg.hasKey(CATEGORY, key)) return
            val weight = cfg.get(CATEGORY, key, DEFAULT_WEIGHT)
            // set marks the property changed, so load() saves the file. The save stamps it with
            // CONFIG_VERSION, and the version check above then returns early on every later load.
            if (weight.int == 0) weight.set(DEFAULT_WEIGHT)
        }
    }
}
