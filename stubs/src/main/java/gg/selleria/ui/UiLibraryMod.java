// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui): not available; written from the mod's calls.
package gg.selleria.ui;

import net.minecraftforge.fml.common.Mod;

/** The library's mod entry; with it loaded the mod's checkpoint route editor is available. */
@Mod(modid = UiLibraryMod.MODID, name = UiLibraryMod.MODID, version = "1.0.0")
public class UiLibraryMod {
    public static final String MODID = "borealis-ui";
}
