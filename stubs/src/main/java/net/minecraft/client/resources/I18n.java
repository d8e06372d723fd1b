// Stand-in for Minecraft 1.12.2 (net.minecraft.client.resources.I18n): no registry serves Minecraft.
// Client-side translation from every `assets/<ns>/lang/en_us.lang` on the class path, with String.format arguments.
package net.minecraft.client.resources;

public class I18n {
    public static String func_135052_a(String key, Object... args) {
        return net.minecraft.util.text.translation.I18n.func_74837_a(key, args);
    }

}
