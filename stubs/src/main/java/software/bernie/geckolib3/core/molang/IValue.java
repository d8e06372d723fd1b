// Stand-in for GeckoLib 3 (the MoLang value interface it uses): no registry serves GeckoLib.
package software.bernie.geckolib3.core.molang;

public interface IValue {
    double get();
}
