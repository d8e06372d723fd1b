// Stand-in for Minecraft 1.12.2 (net.minecraft.client.entity.EntityPlayerSP): no registry serves Minecraft.
// The local player; everything it does comes from the EntityPlayer stand-in (messages sent to it are kept there).
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    protected final Minecraft field_71159_c;

    public EntityPlayerSP(Minecraft mc, World world) {
        super(world, new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player"));
        field_71159_c = mc;
    }
}
