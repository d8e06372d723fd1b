/*
 * Fixed ints 0 through 5 that both sides must agree on, since only the number is sent.
 */
package gg.selleria.mobsystem.packet

/** Operation codes for [CheckpointRouteEditPacket.op]. */
object CheckpointRouteEditOp {
    const val REMOVE = 0
    const val MOVE_UP = 1
    const val MOVE_DOWN = 2
    const val TELEPORT = 3
    const val ADD_HERE = 4
    const val CLEAR = 5
}
