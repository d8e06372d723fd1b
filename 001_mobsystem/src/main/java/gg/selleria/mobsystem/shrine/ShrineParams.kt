package gg.selleria.mobsystem.shrine

import gg.selleria.mobsystem.config.MobSystemConfig
import java.util.Random

/**
 * Rolls a shrine’s effect parameter from the live [MobSystemConfig.Shrines] ranges.
 */
object ShrineParams {

    private val XP_BANDS = listOf(10..20, 21..50, 51..100)

    fun roll(
        effect: ShrineEffect,
        random: Random,
        sphereHpMin: Int = MobSystemConfig.Shrines.sphereHpMin,
        sphereHpMax: Int = MobSystemConfig.Shrines.sphereHpMax,
    ): Int {
        val cfg = MobSystemConfig.Shrines
        return when (effect) {
            ShrineEffect.FORTUNE -> uniform(cfg.goblinsMin, cfg.goblinsMax, random)
            // WRATH rolls over the given sphere range; callers that omit it get the configured one.
            ShrineEffect.WRATH -> uniform(sphereHpMin, sphereHpMax, random)
            ShrineEffect.BOUNTY -> rollXpCost(
                listOf(cfg.xpBandWeightLow, cfg.xpBandWeightMid, cfg.xpBandWeightHigh), random,
            )
            else -> 0
        }
    }

    /** Weighted band pick over the 10–20 / 21–50 / 51–100 XP ranges, then uniform within the band. */
    fun rollXpCost(bandWeights: List<Int>, random: Random): Int {
        val positive = XP_BANDS.zip(bandWeights).filter { it.second > 0 }
        // With no positive weight, nextInt(0) would throw, so the lowest band is the fallback.
        val band = if (positive.isEmpty()) {
            XP_BANDS.first()
        } else {
            // Example: weights [1, 0, 3] keep the low and high bands, total 4; roll 0 picks
            // 10..20, rolls 1–3 pick 51..100.
            var roll = random.nextInt(positive.sumOf { it.second })
            positive.first { (_, weight) -> roll -= weight; roll < 0 }.first
        }
        return band.first + random.nextInt(band.last - band.first + 1)
    }

    /**
     * Inclusive at both ends; a swapped min and max still roll over the same range.
     */
    private fun uniform(min: Int, max: Int, random: Random): Int {
        val lo = minOf(min, max)
        val hi = maxOf(min, max)
        return lo + random.nextInt(hi - lo + 1)
    }
}
