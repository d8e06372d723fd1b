// Stand-in for Minecraft 1.12.2 (net.minecraft.util.text.TextComponentTranslation): no registry serves Minecraft.
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation extends TextComponentBase {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.formatArgs = args;
    }

    public String func_150268_i() { return key; }

    public Object[] func_150271_j() { return formatArgs; }

    /** Translated text with the arguments filled in; a component argument gives its plain text. */
    @Override public String func_150261_e() {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++)
            args[i] = formatArgs[i] instanceof ITextComponent c ? c.func_150260_c() : formatArgs[i];
        // Formats with String.format through I18n; Minecraft parses the pattern itself, so some
        // format codes behave differently.
        return I18n.func_74837_a(key, args);
    }

    @Override public ITextComponent func_150259_f() {
        Object[] args = formatArgs.clone();
        for (int i = 0; i < args.length; i++) if (args[i] instanceof ITextComponent c) args[i] = c.func_150259_f();
        return copyRest(new TextComponentTranslation(key, args));
    }
}
