// Stand-in for GeckoLib 3 (software.bernie.geckolib3.GeckoLib): no registry serves GeckoLib.
package software.bernie.geckolib3;

public class GeckoLib {
    public static volatile boolean hasInitialized;

    public static void initialize() {
        hasInitialized = true;
    }
}
