// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper): no registry
// serves Forge. In process, no sockets: a message is encoded with toBytes, decoded with fromBytes into a fresh
// instance and handed to the handler registered for the receiving side. Server -> client messages reach the handler
// only for the player whose client runs in this process (FMLCommonHandler.clientPlayer); every send is logged.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry.TargetPoint;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Every send is added to sent before it is encoded or delivered, so a send that then throws is
 * still recorded. A delivered message runs its handler at once on the sending thread, and any
 * reply goes straight back the other way. Forge instead runs message handlers on its network
 * thread.
 */
public class SimpleNetworkWrapper {
    /** One registerMessage call, in order. */
    public record Registration(int discriminator, Class<? extends IMessage> messageType, IMessageHandler<?, ?> handler, Side side) {}

    /** One message put on the wire: to the client of {@code player}, or to the server from {@code player}. */
    public record Sent(IMessage message, Side to, EntityPlayerMP player, boolean delivered) {}

    public final String name;
    public final List<Registration> registrations = new ArrayList<>();
    public final List<Sent> sent = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final EnumMap<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String name) { this.name = name; }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageType, int discriminator, Side side) {
        IMessageHandler<REQ, REPLY> handler;
        try {
            var ctor = handlerClass.getDeclaredConstructor();
            // setAccessible lets a handler with a non-public no-argument constructor load in this
            // stub. Forge makes handlers with Class.newInstance, which fails for such a
            // constructor.
            ctor.setAccessible(true);
            handler = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot instantiate message handler " + handlerClass.getName(), e);
        }
        registerMessage(handler, messageType, discriminator, side);
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> messageType, int discriminator, Side side) {
        Class<? extends IMessage> known = types.get(discriminator);
        if (known != null && known != messageType) throw new IllegalArgumentException("discriminator " + discriminator + " already used by " + known.getName());
        types.put(discriminator, messageType);
        ids.put(messageType, discriminator);
        handlers.computeIfAbsent(side, s -> new HashMap<>()).put(messageType, (IMessageHandler<IMessage, IMessage>) handler);
        registrations.add(new Registration(discriminator, messageType, handler, side));
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        toClient(message, player);
    }

    public void sendToAll(IMessage message) {
        for (EntityPlayerMP p : serverPlayers()) toClient(message, p);
    }

    public void sendToAllAround(IMessage message, TargetPoint point) {
        for (EntityPlayerMP p : serverPlayers()) {
            if (p.field_71093_bK != point.dimension) continue;
            double dx = p.field_70165_t - point.x, dy = p.field_70163_u - point.y, dz = p.field_70161_v - point.z;
            if (dx * dx + dy * dy + dz * dz < point.range * point.range) toClient(message, p);
        }
    }

    /** To the players the server's entity tracker has following this entity. */
    public void sendToAllTracking(IMessage message, Entity entity) {
        if (!(entity.field_70170_p instanceof WorldServer world)) return;
        for (EntityPlayer p : new ArrayList<>(world.func_73039_n().getTrackingPlayers(entity)))
            toClient(message, (EntityPlayerMP) p);
    }

    public void sendToDimension(IMessage message, int dimensionId) {
        for (EntityPlayerMP p : serverPlayers()) if (p.field_71093_bK == dimensionId) toClient(message, p);
    }

    /** From the in-process client to the server, as its player (FMLCommonHandler.clientPlayer). */
    public void sendToServer(IMessage message) {
        EntityPlayerMP player = FMLCommonHandler.instance().clientPlayer;
        sent.add(new Sent(message, Side.SERVER, player, player != null));
        if (player == null) return;
        NetHandlerPlayServer connection = player.field_71135_a;
        if (connection == null) connection = new NetHandlerPlayServer(FMLCommonHandler.instance().getMinecraftServerInstance(), null, player);
        IMessage reply = deliver(message, new MessageContext(connection, Side.SERVER));
        if (reply != null) sendTo(reply, player);
    }

    private void toClient(IMessage message, EntityPlayerMP player) {
        boolean local = player != null && player == FMLCommonHandler.instance().clientPlayer;
        sent.add(new Sent(message, Side.CLIENT, player, local));
        if (!local) {
            encode(message); // a message that cannot be written fails here, as it would on the wire
            return;
        }
        IMessage reply = deliver(message, new MessageContext(null, Side.CLIENT));
        if (reply != null) sendToServer(reply);
    }

    private ByteBuf encode(IMessage message) {
        Integer id = ids.get(message.getClass());
        if (id == null) throw new IllegalArgumentException("message not registered on " + name + ": " + message.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(id);
        message.toBytes(buf);
        return buf;
    }

    private IMessage deliver(IMessage message, MessageContext ctx) {
        ByteBuf buf = encode(message);
        Class<? extends IMessage> type = types.get((int) buf.readUnsignedByte());
        IMessageHandler<IMessage, IMessage> handler = handlers.getOrDefault(ctx.side, Map.of()).get(type);
        if (handler == null) throw new IllegalStateException("no " + ctx.side + " handler on " + name + " for " + type.getName());
        IMessage fresh;
        try {
            var ctor = type.getDeclaredConstructor();
            // As with handlers, a non-public no-argument message constructor works in this stub.
            // Forge's decoder builds the message with Class.newInstance and needs an accessible
            // constructor.
            ctor.setAccessible(true);
            fresh = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("message " + type.getName() + " needs a no-argument constructor", e);
        }
        fresh.fromBytes(buf);
        return handler.onMessage(fresh, ctx);
    }

    private static List<EntityPlayerMP> serverPlayers() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        return server == null ? List.of() : server.func_184103_al().func_181057_v();
    }
}
