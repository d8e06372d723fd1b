/*
 * Holds a registry name, a block-state property map and a meta value together.
 */
package gg.selleria.mobsystem.block.spec

data class StateCheck(
    val registryName: String,
    val properties: Map<String, String>,
    val meta: Int,
)
