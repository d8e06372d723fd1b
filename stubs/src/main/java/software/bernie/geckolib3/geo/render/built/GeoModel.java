// Stand-in for GeckoLib 3 (software.bernie.geckolib3.geo.render.built.GeoModel): no registry serves GeckoLib.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class GeoModel {
    public final List<GeoBone> topLevelBones = new ArrayList<>();

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(find(topLevelBones, name));
    }

    private static GeoBone find(List<GeoBone> bones, String name) {
        for (GeoBone bone : bones) {
            if (name.equals(bone.name)) return bone;
            GeoBone found = find(bone.childBones, name);
            if (found != null) return found;
        }
        return null;
    }
}
