/*
 * Sends a checkpoint-route list either to open the route GUI or to refresh screens that already
 * exist. The packet's open flag decides which. Both paths receive the same dimension, checkpoint
 * list and refusal key, and both run as a task on the client main thread.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.client.checkpoint.gui.CheckpointRouteScreens
import gg.selleria.mobsystem.packet.CheckpointRouteListPacket

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: open or refresh the checkpoint-route GUI. */
class CheckpointRouteListHandler : IMessageHandler<CheckpointRouteListPacket, IMessage?> {
    override fun onMessage(message: CheckpointRouteListPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            // When open is true, the proxy opens a new GUI. When it is false,
            // CheckpointRouteScreens only refreshes what it already holds.
            if (message.open) {
                MobSystemMod.proxy.openCheckpointRouteGui(
                    message.dimension, message.checkpoints, message.refusalKey,
                )
            } else {
                CheckpointRouteScreens.refresh(
                    message.dimension, message.checkpoints, message.refusalKey,
                )
            }
        }
        // No reply packet is sent for either path.
        return null
    }
}
