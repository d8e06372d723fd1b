/*
 * Sends a shrine's progress bar state: its position, a visibility flag and, only when visible, a
 * JSON-serialized title, a progress fraction and an RGB colour. Both methods branch on the visible
 * flag at the same point, so a hidden packet carries just a long and a boolean.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf

import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TextComponentString
import net.minecraftforge.fml.common.network.ByteBufUtils
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class ShrineProgressPacket() : IMessage {

    var shrinePos: BlockPos = BlockPos.field_177992_a
    var title: ITextComponent = TextComponentString("")
    var progress: Float = 0f
    var colorRgb: Int = 0xFFFFFF
    var visible: Boolean = true

    constructor(shrinePos: BlockPos, title: ITextComponent, progress: Float, colorRgb: Int, visible: Boolean) : this() {
        this.shrinePos = shrinePos
        this.title = title
        this.progress = progress
        this.colorRgb = colorRgb
        this.visible = visible
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeLong(shrinePos.func_177986_g())
        buf.writeBoolean(visible)
        // Hidden packets stop here, so the receiving instance keeps its default title, progress
        // and colour.
        if (!visible) return
        ByteBufUtils.writeUTF8String(buf, ITextComponent.Serializer.func_150696_a(title))
        buf.writeFloat(progress)
        buf.writeInt(colorRgb)
    }

    override fun fromBytes(buf: ByteBuf) {
        shrinePos = BlockPos.func_177969_a(buf.readLong())
        visible = buf.readBoolean()
        if (!visible) return
        val json = ByteBufUtils.readUTF8String(buf)
        title = ITextComponent.Serializer.func_150699_a(json) ?: TextComponentString("")
        // Incoming values are limited here: a progress of 1.7 becomes 1.0, and the mask drops the
        // top byte, so 0xFF123456 becomes 0x123456.
        progress = buf.readFloat().coerceIn(0f, 1f)
        colorRgb = buf.readInt() and 0xFFFFFF
    }
}
