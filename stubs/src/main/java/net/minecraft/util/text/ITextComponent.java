// Stand-in for Minecraft 1.12.2 (net.minecraft.util.text.ITextComponent): no registry serves Minecraft.
package net.minecraft.util.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;

public interface ITextComponent extends Iterable<ITextComponent> {
    ITextComponent func_150255_a(Style style);

    Style func_150256_b();

    ITextComponent func_150258_a(String text);

    ITextComponent func_150257_a(ITextComponent sibling);

    /** This component's own text, without siblings (getUnformattedComponentText). */
    String func_150261_e();

    /** Own text and siblings, without formatting codes (getUnformattedText). */
    String func_150260_c();

    /** Own text and siblings with their formatting codes (getFormattedText). */
    String func_150254_d();

    List<ITextComponent> func_150253_a();

    ITextComponent func_150259_f();

    /** JSON (de)serialization of components: text, translate/with, color and flags, extra. */
    class Serializer {
        public static String func_150696_a(ITextComponent c) { return toJson(c).toString(); }

        public static ITextComponent func_150699_a(String json) {
            if (json == null) return null;
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonNull() ? null : fromJson(e);
        }

        private static JsonElement toJson(ITextComponent c) {
            JsonObject o = new JsonObject();
            if (c instanceof TextComponentTranslation t) {
                o.addProperty("translate", t.func_150268_i());
                JsonArray with = new JsonArray();
                for (Object a : t.func_150271_j())
                    with.add(a instanceof ITextComponent ac ? toJson(ac) : new com.google.gson.JsonPrimitive(String.valueOf(a)));
                if (with.size() > 0) o.add("with", with);
            } else {
                o.addProperty("text", c.func_150261_e());
            }
            Style s = c.func_150256_b();
            if (s.func_150215_a() != null) o.addProperty("color", s.func_150215_a().func_96297_d());
            // Writes a flag only when it is true; Minecraft writes every flag that is set, so an
            // explicit false is lost here.
            if (s.func_150223_b()) o.addProperty("bold", true);
            if (s.func_150242_c()) o.addProperty("italic", true);
            if (s.func_150234_e()) o.addProperty("underlined", true);
            if (s.func_150236_d()) o.addProperty("strikethrough", true);
            if (s.func_150233_f()) o.addProperty("obfuscated", true);
            if (!c.func_150253_a().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (ITextComponent sib : c.func_150253_a()) extra.add(toJson(sib));
                o.add("extra", extra);
            }
            return o;
        }

        /**
         * Reads only text, translate, with, color, the flags and extra; Minecraft also reads
         * score, selector, keybind, click and hover events and insertion.
         */
        private static ITextComponent fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return new TextComponentString(e.getAsString());
            if (e.isJsonArray()) {
                ITextComponent first = null;
                for (JsonElement x : e.getAsJsonArray()) {
                    ITextComponent c = fromJson(x);
                    if (first == null) first = c; else first.func_150257_a(c);
                }
                // An empty array gives empty text here; Minecraft gives null.
                return first == null ? new TextComponentString("") : first;
            }
            JsonObject o = e.getAsJsonObject();
            ITextComponent c;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray w = o.getAsJsonArray("with");
                    args = new Object[w.size()];
                    for (int i = 0; i < args.length; i++) {
                        ITextComponent a = fromJson(w.get(i));
                        args[i] = a instanceof TextComponentString ts && ts.func_150253_a().isEmpty() && ts.func_150256_b().func_150229_g() ? ts.func_150265_g() : a;
                    }
                }
                c = new TextComponentTranslation(o.get("translate").getAsString(), args);
            } else {
                // An object with neither key gives empty text here; Minecraft throws a
                // JsonParseException.
                c = new TextComponentString(o.has("text") ? o.get("text").getAsString() : "");
            }
            Style s = c.func_150256_b();
            if (o.has("color")) s.func_150238_a(TextFormatting.func_96300_b(o.get("color").getAsString()));
            if (o.has("bold")) s.func_150227_a(o.get("bold").getAsBoolean());
            if (o.has("italic")) s.func_150217_b(o.get("italic").getAsBoolean());
            if (o.has("underlined")) s.func_150228_d(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough")) s.func_150225_c(o.get("strikethrough").getAsBoolean());
            if (o.has("obfuscated")) s.func_150237_e(o.get("obfuscated").getAsBoolean());
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.func_150257_a(fromJson(x));
            return c;
        }
    }
}
