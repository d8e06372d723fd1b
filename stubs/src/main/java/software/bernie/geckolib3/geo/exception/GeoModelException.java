// Stand-in for GeckoLib 3 (software.bernie.geckolib3.geo.exception.GeoModelException): no registry serves GeckoLib.
package software.bernie.geckolib3.geo.exception;

import net.minecraft.util.ResourceLocation;

public class GeoModelException extends RuntimeException {
    public GeoModelException(ResourceLocation fileLocation, String message) {
        super(fileLocation + ": " + message);
    }
}
