// Stand-in for Forge 1.12.2 (net.minecraftforge.common.util.FakePlayer): no registry serves Forge.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Overrides none of the player methods Forge's FakePlayer does.
 */
public class FakePlayer extends EntityPlayerMP {
    public FakePlayer(WorldServer world, GameProfile name) {
        super(FMLCommonHandler.instance().getMinecraftServerInstance(), world, name);
    }
}
