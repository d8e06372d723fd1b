// Stand-in for GeckoLib 3 (software.bernie.geckolib3.geo.render.built.GeoQuad): no registry serves GeckoLib.
package software.bernie.geckolib3.geo.render.built;

import net.minecraft.util.math.Vec3i;

/** One face of a cube: four vertices, counter-clockwise seen from outside, and the face normal. */
public class GeoQuad {
    public final GeoVertex[] vertices;
    public final Vec3i normal;

    public GeoQuad(GeoVertex[] vertices, Vec3i normal) {
        this.vertices = vertices;
        this.normal = normal;
    }
}
