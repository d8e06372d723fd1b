// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.network.ByteBufUtils): no registry serves Forge.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class ByteBufUtils {
    /**
     * Forge checks the size before writing, but here a value that is too large throws only after
     * maxSize bytes are already in the buffer.
     */
    public static void writeVarInt(ByteBuf to, int value, int maxSize) {
        int written = 0;
        while ((value & ~0x7F) != 0) {
            to.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
            if (++written >= maxSize) throw new IllegalArgumentException("varint too big for " + maxSize + " bytes");
        }
        to.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf, int maxSize) {
        int value = 0;
        for (int i = 0; i < maxSize; i++) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalArgumentException("varint longer than " + maxSize + " bytes");
    }

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(to, bytes.length, 3);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        int len = readVarInt(from, 3);
        String s = from.toString(from.readerIndex(), len, StandardCharsets.UTF_8);
        from.readerIndex(from.readerIndex() + len);
        return s;
    }
}
