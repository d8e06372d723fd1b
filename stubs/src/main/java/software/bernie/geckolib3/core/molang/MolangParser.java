// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.molang.MolangParser): no registry serves GeckoLib.
package software.bernie.geckolib3.core.molang;

import com.google.gson.JsonElement;
import software.bernie.geckolib3.core.ConstantValue;

/** Reads keyframe values: numbers (and numeric strings) become constants; other MoLang is kept unevaluated. */
public class MolangParser {
    public IValue parseJson(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) return new ConstantValue(element.getAsDouble());
        String text = element.getAsString().trim();
        try {
            return new ConstantValue(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return new Expression(text);
        }
    }

    /** A MoLang expression this stand-in does not evaluate; reads as 0. */
    public static final class Expression implements IValue {
        public final String source;

        public Expression(String source) {
            this.source = source;
        }

        @Override
        public double get() {
            return 0;
        }
    }
}
