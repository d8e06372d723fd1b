// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.Loader): no registry serves Forge.
// Answers from the mods the host constructed.
package net.minecraftforge.fml.common;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    /** mod id -> constructed @Mod instance, in load order (filled by the host). */
    public final Map<String, Object> mods = new LinkedHashMap<>();
    private File configDir = new File("run/config");

    public static Loader instance() { return INSTANCE; }

    public static boolean isModLoaded(String modid) { return INSTANCE.mods.containsKey(modid); }

    public File getConfigDir() { return configDir; }

    public void setConfigDir(File dir) { configDir = dir; }
}
