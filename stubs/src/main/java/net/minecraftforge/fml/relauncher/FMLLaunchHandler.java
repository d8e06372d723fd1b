// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.relauncher.FMLLaunchHandler): no registry serves Forge.
// A released game answers false; a run asks for a development environment with -Dfml.deobfuscatedEnvironment=true.
package net.minecraftforge.fml.relauncher;

public class FMLLaunchHandler {
    public static boolean isDeobfuscatedEnvironment() {
        return Boolean.getBoolean("fml.deobfuscatedEnvironment");
    }
}
