// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.player.EntityPlayerMP): no registry serves Minecraft.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

/**
 * A server-side player. Its position is set by whoever drives it (no physics of its own, as when the client moves it);
 * each tick runs its timers, potion effects and touches.
 */
public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    public final MinecraftServer field_71133_b;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
        field_71133_b = server;
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    /** The abilities packet sent to a player's client (sendPlayerAbilities); the host sets it. */
    public static java.util.function.Consumer<EntityPlayerMP> abilitiesPacket = p -> {};

    @Override public void func_71016_p() { abilitiesPacket.accept(this); }

    @Override
    public void func_70071_h_() {
        func_70030_z();
        func_184229_cl();
    }
}
