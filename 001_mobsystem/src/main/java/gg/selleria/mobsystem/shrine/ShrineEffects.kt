package gg.selleria.mobsystem.shrine

import java.util.Random

/**
 * The pool-and-draw for shrine effects: a weighted draw from the effects with positive weight.
 */
object ShrineEffects {

    /**
     * Drop the effects with no positive weight and keep the `(effect, weight)` pairs in the
     * [ShrineEffect] declaration order, so the draw is independent of the map's own iteration order.
     */
    fun poolOf(weights: Map<ShrineEffect, Int>): List<Pair<ShrineEffect, Int>> =
        ShrineEffect.values().mapNotNull { effect ->
            val weight = weights[effect] ?: 0
            if (weight > 0) effect to weight else null
        }

    /**
     * Weighted-draw one effect from a [poolOf] result: each effect's chance is its weight divided
     * by the pool's weight sum. An empty pool fails loudly.
     */
    fun draw(pool: List<Pair<ShrineEffect, Int>>, random: Random): ShrineEffect {
        require(pool.isNotEmpty()) { "cannot draw a shrine effect from an empty pool" }
        // The roll falls in [0, sum). With weights 3 and 1, rolls 0–2 pick the first effect and 3
        // picks the second. A sum that is not positive makes nextInt throw.
        var roll = random.nextInt(pool.sumOf { it.second })
        for ((effect, weight) in pool) {
            roll -= weight
            if (roll < 0) return effect
        }
        // Unreachable while the weights are non-negative (the roll stays inside their sum), kept as
        // the safe tail.
        return pool.last().first
    }

    /**
     * A weighted draw when [poolOf] yields a non-empty pool; otherwise a uniform draw over all
     * [ShrineEffect] values.
     */
    fun drawOrUniform(weights: Map<ShrineEffect, Int>, random: Random): ShrineEffect {
        val pool = poolOf(weights)
        // The pool is empty when the map is empty or every weight is zero or negative.
        if (pool.isNotEmpty()) return draw(pool, random)
        val all = ShrineEffect.values()
        // Each of the six effects has a 1/6 chance here.
        return all[random.nextInt(all.size)]
    }
}
