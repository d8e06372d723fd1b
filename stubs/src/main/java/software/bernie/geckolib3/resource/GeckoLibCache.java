// Stand-in for GeckoLib 3 (software.bernie.geckolib3.resource.GeckoLibCache): no registry serves GeckoLib.
package software.bernie.geckolib3.resource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.molang.MolangParser;
import software.bernie.geckolib3.file.AnimationFile;
import software.bernie.geckolib3.geo.render.built.GeoModel;

/** Loaded geo models and animation files by location. The mod fills the two private maps by reflection. */
public class GeckoLibCache {
    private static final GeckoLibCache INSTANCE = new GeckoLibCache();
    private final Map<ResourceLocation, AnimationFile> animations = new HashMap<>();
    private final Map<ResourceLocation, GeoModel> geoModels = new HashMap<>();
    public final MolangParser parser = new MolangParser();

    public static GeckoLibCache getInstance() {
        return INSTANCE;
    }

    public Map<ResourceLocation, AnimationFile> getAnimations() {
        return animations;
    }

    public Map<ResourceLocation, GeoModel> getGeoModels() {
        return geoModels;
    }
}
