// Part of the host example (stand-in for FML's start, Minecraft Forge 1.12.2): the side's server, worlds and client.
// Server side: a dedicated MinecraftServer with an overworld. Client side: the Minecraft singleton, its resources,
// an integrated server with an overworld, and a player joined to both (EntityPlayerMP there, EntityPlayerSP here).
// The connection's work: an entity gets a client copy (EntityRegistry.mirror) when the player starts tracking it, and
// sync() keeps it in step (data manager entries, position, angles) and removes it when tracking ends. A changed block
// is set in the client world and its tile's update packet handed to the client tile (onDataPacket); a boss bar shown
// to the player is kept, in step, in the client's boss overlay until it is taken away; his abilities reach the client player.
package net.minecraftforge.fml.host;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.BossInfoClient;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class HostWorlds {
    public final Side side;
    public MinecraftServer server;
    public WorldServer overworld;
    /** Client side only: the client, and the server player whose client it is. */
    public Minecraft mc;
    public EntityPlayerMP player;
    /** Server entity -> its copy in the client world. */
    public final Map<Entity, Entity> clientCopies = new LinkedHashMap<>();

    HostWorlds(Side side, File runDir) {
        this.side = side;
        if (side == Side.SERVER) server = new MinecraftServer();
        else mc = Minecraft.init(runDir);
        FMLCommonHandler.instance().setup(side, server);
    }

    /** Model registry event, resource reload (reload listeners), block atlas stitch, entity renderers built. */
    void loadClientResources() {
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        mc.func_110436_a();
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(mc.func_147117_R()));
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Post(mc.func_147117_R()));
        RenderManager rm = mc.func_175598_ae();
        RenderingRegistry.loadEntityRenderers(rm, rm.field_78729_o);
    }

    void startServer() {
        if (server == null) {
            server = new MinecraftServer();
            FMLCommonHandler.instance().setup(side, server);
        }
        overworld = new WorldServer(server, 0);
    }

    /** Client side: the local player joins the integrated server and the client loads its world. */
    void joinClient() {
        if (side != Side.CLIENT) return;
        player = new EntityPlayerMP(server, overworld, new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player"));
        new NetHandlerPlayServer(server, new NetworkManager(), player);
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
        FMLCommonHandler.instance().clientPlayer = player;
        overworld.func_72838_d(player);
        mc.func_71403_a(new WorldClient(0));
        net.minecraft.entity.EntityTracker.spawnPacket = (e, p) -> { if (p == player) mirror(e); };
        WorldServer.blockChange = (pos, p) -> { if (p == player) blockChange(pos); };
        BossInfoServer.updatePacket = (bar, p) -> { if (p == player) bossInfo(bar); };
        EntityPlayerMP.abilitiesPacket = p -> { if (p == player) abilities(p.field_71075_bZ); };
        mc.field_71439_g.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, 0, 0);
        sync();
    }

    /** One game tick: the server worlds, the client sync, then the client. */
    public void tick() {
        for (WorldServer w : server.field_71305_c) w.func_72835_b();
        sync();
        if (mc != null) mc.func_71407_l();
    }

    public void sync() {
        if (mc == null || mc.field_71441_e == null || player == null) return;
        WorldClient cw = mc.field_71441_e;
        WorldServer sw = player.func_71121_q();
        clientCopies.entrySet().removeIf(e -> {
            boolean gone = e.getKey().field_70128_L || !sw.func_73039_n().getTrackingPlayers(e.getKey()).contains(player);
            if (gone) cw.func_72900_e(e.getValue());
            return gone;
        });
        clientCopies.forEach((e, copy) -> {
            List<EntityDataManager.DataEntry<?>> dirty = e.field_70180_af.func_187221_b();
            if (dirty != null) copy.field_70180_af.func_187218_a(dirty);
            copy.func_180426_a(e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70177_z, e.field_70125_A, 3, false);
            if (e instanceof EntityLivingBase l && copy instanceof EntityLivingBase c) c.field_70759_as = l.field_70759_as;
        });
    }

    /** The client copy of a server entity the client player starts tracking (the spawn packet's part). */
    private void mirror(Entity e) {
        WorldClient cw = mc == null ? null : mc.field_71441_e;
        if (cw == null || e instanceof EntityPlayer || clientCopies.containsKey(e) || e.field_70128_L) return;
        Entity copy = EntityRegistry.mirror(e, cw);
        copy.field_70180_af.func_187218_a(e.field_70180_af.func_187231_c());
        cw.func_72838_d(copy);
        clientCopies.put(e, copy);
    }

    /** The block change packet, and the tile's update packet when it has one (the client tile made from the block if needed). */
    private void blockChange(BlockPos pos) {
        WorldClient cw = mc.field_71441_e;
        if (cw == null) return;
        WorldServer sw = player.func_71121_q();
        cw.func_180501_a(pos, sw.func_180495_p(pos), 3);
        TileEntity te = sw.func_175625_s(pos);
        SPacketUpdateTileEntity packet = te == null ? null : te.func_189518_D_();
        TileEntity client = packet == null ? null : cw.func_175625_s(packet.func_179823_a());
        if (client != null) client.onDataPacket(player.field_71135_a.field_147371_a, packet);
    }

    /** The boss info packet: the client's copy of a bar shown to the player, dropped when the bar is taken from him. */
    private void bossInfo(BossInfoServer bar) {
        Map<UUID, BossInfoClient> bars = mc.field_71456_v.func_184046_j().field_184060_g;
        if (bar.func_186757_c().contains(player)) bars.put(bar.func_186737_d(), new BossInfoClient(bar));
        else bars.remove(bar.func_186737_d());
    }

    /** The abilities packet: the client player takes the server player's flying, creative, invulnerable and may-fly flags. */
    private void abilities(PlayerCapabilities from) {
        PlayerCapabilities to = mc.field_71439_g.field_71075_bZ;
        to.field_75100_b = from.field_75100_b;
        to.field_75098_d = from.field_75098_d;
        to.field_75102_a = from.field_75102_a;
        to.field_75101_c = from.field_75101_c;
    }

    void unload() {
        if (mc != null && mc.field_71441_e != null) {
            MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(mc.field_71441_e));
            mc.func_71403_a(null);
        }
        if (server != null) for (WorldServer w : server.field_71305_c) MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(w));
        FMLCommonHandler.instance().clientPlayer = null;
    }

    void describe(List<String> log) {
        StringBuilder dims = new StringBuilder();
        if (server != null) for (WorldServer w : server.field_71305_c) dims.append(' ').append(w.field_73011_w.getDimension());
        log.add((side == Side.SERVER ? "dedicated" : "integrated") + " server, worlds:" + dims
                + (mc != null ? "; client world " + (mc.field_71441_e != null) + ", player " + (mc.field_71439_g != null) : ""));
    }
}
