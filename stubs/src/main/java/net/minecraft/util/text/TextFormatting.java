// Stand-in for Minecraft 1.12.2 (net.minecraft.util.text.TextFormatting): no registry serves Minecraft.
package net.minecraft.util.text;


public enum TextFormatting {
    BLACK('0', 0), DARK_BLUE('1', 1), DARK_GREEN('2', 2), DARK_AQUA('3', 3), DARK_RED('4', 4), DARK_PURPLE('5', 5),
    GOLD('6', 6), GRAY('7', 7), DARK_GRAY('8', 8), BLUE('9', 9), GREEN('a', 10), AQUA('b', 11), RED('c', 12),
    LIGHT_PURPLE('d', 13), YELLOW('e', 14), WHITE('f', 15), OBFUSCATED('k', -1), BOLD('l', -1), STRIKETHROUGH('m', -1),
    UNDERLINE('n', -1), ITALIC('o', -1), RESET('r', -1);

    private final String code;
    private final int colorIndex;

    TextFormatting(char c, int colorIndex) {
        this.code = "\u00a7" + c;
        this.colorIndex = colorIndex;
    }

    public String func_96297_d() { return name().toLowerCase(java.util.Locale.ROOT); }

    public static TextFormatting func_96300_b(String name) {
        // Needs the exact lowercase name; Minecraft first lowercases the input and strips
        // non-letters, so DARK_RED also matches there.
        for (TextFormatting f : values()) if (f.func_96297_d().equals(name)) return f;
        return null;
    }

    @Override public String toString() { return code; }
}
