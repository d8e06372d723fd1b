/*
 * Declares an otherwise empty Forge mod entry point whose annotation accepts any version on the
 * remote side.
 */
package gg.selleria.mobsystem.textures;

import net.minecraftforge.fml.common.Mod;

@Mod(
        modid = TexturesMod.MOD_ID,
        name = "Borealis | Expedition Textures",
        version = "1.0.0",
        acceptableRemoteVersions = "*"
)
public final class TexturesMod {
    /**
     * Used as the annotation's modid, so it must remain a compile-time constant.
     */
    public static final String MOD_ID = "borealis_expedition_textures";
}
