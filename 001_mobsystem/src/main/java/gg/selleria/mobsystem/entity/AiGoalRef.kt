package gg.selleria.mobsystem.entity

/** One AI goal of a definition: the [AiGoalRegistry][gg.selleria.mobsystem.ai.AiGoalRegistry] id and its string parameters. */
data class AiGoalRef(val id: String, val params: Map<String, String> = emptyMap())
