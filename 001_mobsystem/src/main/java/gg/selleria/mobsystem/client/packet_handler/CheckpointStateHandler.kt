/*
 * Pushes the server's checkpoint progress into CheckpointClientState on the client main thread.
 * That progress is the dimension, the active flag, the ordinal out of the total, and the route
 * centre.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.checkpoint.CheckpointClientState
import gg.selleria.mobsystem.packet.CheckpointStatePacket

import net.minecraft.client.Minecraft
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: update the local checkpoint-route state. */
class CheckpointStateHandler : IMessageHandler<CheckpointStatePacket, IMessage?> {
    override fun onMessage(message: CheckpointStatePacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            // The centre arrives as three separate integer fields and is joined into one BlockPos
            // here. For example, fields 10, 64 and -5 become BlockPos(10, 64, -5). Named arguments
            // keep ordinal and total from being passed in the wrong order.
            CheckpointClientState.accept(
                dimension = message.dimension,
                active = message.active,
                ordinal = message.ordinal,
                total = message.total,
                center = BlockPos(message.centerX, message.centerY, message.centerZ),
            )
        }
        return null
    }
}
