package gg.selleria.mobsystem.ai

/**
 * AI goal registry. Maps a goal id to a factory that builds an [EntityAIBase] for an entity.
 *
 * Lookup is case-insensitive. Unknown ids return null and the [AiGoalApplicator] logs
 * and skips.
 */
object AiGoalRegistry {

    /**
     * Keys must stay lowercase because find lowercases the id. "swim" and "float" share one
     * factory. "clear" is absent because the applicator handles it first.
     */
    private val factories: Map<String, AiGoalFactory> = mapOf(
        "swim" to SwimGoalFactory,
        "float" to SwimGoalFactory,

        "randomstroll" to RandomStrollGoalFactory,
        "randomlookaround" to RandomLookAroundGoalFactory,

        "wanderhome" to WanderHomeGoalFactory,

        "meleeattack" to MeleeAttackGoalFactory,
        "movetowardstarget" to MoveTowardsTargetGoalFactory,

        "keepdistance" to KeepDistanceGoalFactory,
        "arrowattack" to ArrowAttackGoalFactory,
        "chase" to MeleeChaseGoalFactory,
        "avoidplayer" to AvoidPlayerGoalFactory,
    )

    /** Returns the factory for the given id (case-insensitive), or null if unregistered. */
    fun find(id: String): AiGoalFactory? = factories[id.lowercase()]
}
