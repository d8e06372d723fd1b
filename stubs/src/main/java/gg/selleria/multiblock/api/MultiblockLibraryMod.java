// Stand-in for the multiblock library (mod borealis_multiblock, gg.selleria.multiblock.api): not available; written from the mod's calls.
package gg.selleria.multiblock.api;

import net.minecraftforge.fml.common.Mod;

/** The library's mod entry; the mod requires it to be loaded before itself. */
@Mod(modid = MultiblockLibraryMod.MODID, name = MultiblockLibraryMod.MODID, version = "1.0.0")
public class MultiblockLibraryMod {
    public static final String MODID = "borealis_multiblock";
}
