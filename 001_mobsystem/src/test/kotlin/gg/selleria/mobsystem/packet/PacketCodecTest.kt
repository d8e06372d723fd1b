/*
 * Round-trips every mod message through its own toBytes and fromBytes and compares all instance
 * fields by reflection, so any field that does not survive encoding shows as a difference.
 * Decoding mirrors the channel: a fresh instance from the no-argument constructor reads the
 * buffer, which must end fully consumed. A second test covers truncated layouts, clamping on read
 * and refusal of oversized counts.
 */
package gg.selleria.mobsystem.packet

import gg.selleria.mobsystem.packet.MapCompletionStatsPacket.Entry
import gg.selleria.mobsystem.packet.ShrineZonesPacket.Zone
import gg.selleria.mobsystem.shared.AnimLoop
import gg.selleria.mobsystem.shared.DefaultTrack
import gg.selleria.mobsystem.shared.SyncYawTarget
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.handler.codec.DecoderException
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TextComponentString
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import java.lang.reflect.Modifier
import java.util.UUID

/** The wire encodings of the mod's messages (ModNetwork's channel). */
class PacketCodecTest {
    /**
     * Maps each non-static field name to its value, turning text components into their plain text,
     * so messages are compared without relying on their own equals.
     */
    private fun fields(m: Any) = m.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.associate {
        it.isAccessible = true
        it.name to it.get(m).let { v -> if (v is ITextComponent) v.func_150260_c() else v }
    }

    private fun bytes(m: IMessage): ByteBuf = Unpooled.buffer().also(m::toBytes)

    /** Decodes [buf] into a fresh instance, as the channel does. */
    private fun <T : IMessage> decode(type: Class<T>, buf: ByteBuf): T = type.getDeclaredConstructor().newInstance().also { it.fromBytes(buf) }

    @Test
    fun `every message decodes to what was encoded`() {
        val pos = BlockPos(12, -3, 700)
        // Boxed Double equality treats NaN as equal to itself, so ParticleEmitPacket's NaN still
        // compares equal after decoding. The second ShrineProgressPacket, whose last flag is
        // false, is set to an empty title, 0 progress and white before comparison, the values its
        // decoded copy is expected to hold.
        val all = listOf(
            SetActiveModelPacket(7, "lizardboss", true, false), RenderInitPacket(8, "dark_imp"),
            CullConfigPacket(9, true, false, true),
            PlayAnimationPacket(10, "m", "attack", AnimLoop.HOLD_ON_LAST, 3, 1.5, 0.25, 0.5, true, false),
            SetDefaultAnimationPacket(11, "m", DefaultTrack.DEATH, "die", 0.1, 0.2),
            SetBoneTintPacket(12, "m", "arm", 0x80FF0011.toInt(), true, false), SetBoneTintPacket(12, "m", null, 0x123456, false, true),
            SetBoneBrightnessPacket(13, "m", "head", true, 15, 7, true), SetBoneBrightnessPacket(13, "m", null, false, 0, 3, false),
            SyncYawPacket(14, SyncYawTarget.HEAD), BodyClampPacket(15, true, 0.5, 2.0, true, 45f),
            LockModelPacket(16, false, 1.5, 90f, -30f), SetEntityScalePacket(17, 2.5, true),
            ParticleEmitPacket(18, "flame", 5, 0.5, 2.0, Double.NaN, 64.0, 1.5, 0xFF0000, -1, true, 0.3, 0.4, 42, 0.2),
            SetSpawnerSelectionPacket(true, pos, "Fire_Imp", 24), CheckpointStatePacket(0, true, 2, 5, pos),
            CheckpointRouteListPacket(-1, listOf(pos, BlockPos(0, 255, -9)), true, "refusal.key"),
            CheckpointRouteEditPacket(CheckpointRouteEditOp.MOVE_DOWN, 3), BlackscreenPacket(40, 4, 8),
            SetBoneVisibilityPacket(19, "m", "wing", false, false),
            ParticleRingPacket(1.0, 2.0, 3.0, 4.5, 12, "smoke", 2, 0.1, 0.2, 7, 0.05), SnapRotationPacket(20, 90f, -10f, true),
            ShrineZonesPacket(pos, listOf(Zone(1.5, -2.5, 64, 2f, 0.25f), Zone(0.0, 0.0, 0, 0.5f, 1f))),
            ShrineProgressPacket(pos, TextComponentString("Shrine"), 0.75f, 0x55FF55, true),
            ShrineProgressPacket(pos, TextComponentString("unsent"), 0.5f, 0, false).apply { title = TextComponentString(""); progress = 0f; colorRgb = 0xFFFFFF },
            MapCompletionStatsPacket(mapOf("alpha" to Entry(1200L, null, 3), "beta" to Entry(null, 600L, 0))),
            BossBarSkinPacket(UUID(1L, -2L), "lava"), FloatingTextPacket(21, "popup.dodge", 0xFFAA00), MobCountPacket(-5, true, 3, 9),
        )
        for (m in all) {
            val buf = bytes(m)
            val back = decode(m.javaClass, buf)
            assertEquals(fields(m), fields(back), m.javaClass.simpleName)
            // Leftover bytes mean the decoder read less than the encoder wrote.
            assertFalse(buf.isReadable, "${m.javaClass.simpleName} left bytes unread")
        }
    }

    @Test
    fun `decoders hold values to their ranges, accept older short layouts and reject bogus counts`() {
        // Older senders stop before the optional trailing fields: the defaults stay.
        fun <T : IMessage> short(m: T, drop: Int): T = decode(m.javaClass, bytes(m).let { it.writerIndex(it.writerIndex() - drop) })
        // Each drop matches the size of the trailing fields: 4 for one float, 9 for a boolean and
        // two floats, 12 for an int and a double, 8 for a double and 1 for a boolean.
        assertEquals(0f, short(BodyClampPacket(1, true, 1.0, 1.0, true, 45f), 4).maxHeadYaw)
        short(LockModelPacket(1, true, 1.0, 10f, 20f), 9).let { assertEquals(listOf(false, 0f, 0f), listOf(it.hasYaw, it.bodyYaw, it.headYaw)) }
        short(ParticleEmitPacket(1, "p", 1, 1.0, 1.0, 0.0, 0.0, 0.0, 1, 1, false, 0.0, 0.0, 42, 0.5), 12)
            .let { assertEquals(listOf(0, 0.0), listOf(it.blockStateId, it.speed)) }
        assertEquals(0.0, short(ParticleRingPacket(0.0, 0.0, 0.0, 1.0, 1, "p", 1, 0.0, 0.0, 3, 0.5), 8).speed)
        assertEquals(SetBoneVisibilityPacket().children, short(SetBoneVisibilityPacket(1, "m", "b", true, !SetBoneVisibilityPacket().children), 1).children)

        // Values held on read: colour bits, progress, zone count; stats drop bad keys, sort them, clamp kills, null negative times.
        assertEquals(0xFF0000, decode(FloatingTextPacket::class.java, bytes(FloatingTextPacket(1, "k", 0x80FF0000.toInt()))).colorRgb)
        decode(ShrineProgressPacket::class.java, bytes(ShrineProgressPacket(BlockPos(1, 2, 3), TextComponentString("t"), 1.5f, 0xFF112233.toInt(), true)))
            .let { assertEquals(listOf(1f, 0x112233), listOf(it.progress, it.colorRgb)) }
        // 70 zones are written and only 64 come back.
        assertEquals(64, decode(ShrineZonesPacket::class.java, bytes(ShrineZonesPacket(BlockPos(0, 0, 0), List(70) { Zone(0.0, 0.0, 0, 1f, 0f) }))).zones.size)
        val stats = MapCompletionStatsPacket(mapOf("zeta" to Entry(-5L, 10L, -4), "" to Entry(1L, 1L, 1), "x".repeat(65) to Entry(1L, 1L, 1), "alpha" to Entry(1L, null, 2)))
        val read = decode(MapCompletionStatsPacket::class.java, bytes(stats)).entries
        // Of the four keys, the empty one and the 65-character one are dropped. The rest come back
        // sorted, with kills of -4 raised to 0 and a time of -5 turned into null.
        assertEquals(listOf("alpha" to Entry(1L, null, 2), "zeta" to Entry(null, 10L, 0)), read.toList())

        // Counts larger than the packet can hold fail before allocating.
        assertThrows(DecoderException::class.java) {
            // An int 0, a count of 1000 and only 8 more bytes behind it: the count alone must make
            // decoding fail.
            decode(CheckpointRouteListPacket::class.java, Unpooled.buffer().writeInt(0).writeInt(1000).writeLong(0L))
        }
        // A bare count of 257 with no entries behind it is refused as well.
        val tooMany = Unpooled.buffer().also { net.minecraft.network.PacketBuffer(it).func_150787_b(257) }
        assertThrows(DecoderException::class.java) { decode(MapCompletionStatsPacket::class.java, tooMany) }
    }
}
