// Stand-in for GeckoLib 3 (software.bernie.geckolib3.geo.render.built.GeoCube): no registry serves GeckoLib.
package software.bernie.geckolib3.geo.render.built;

import javax.vecmath.Vector3f;

/**
 * A cube of a bone: six quads (down, up, north, south, west, east; a face without UV is null),
 * its pivot in pixels (x mirrored), rotation in radians (x and y mirrored) and its size in pixels as written.
 */
public class GeoCube {
    public final GeoQuad[] quads = new GeoQuad[6];
    public Vector3f pivot = new Vector3f();
    public Vector3f rotation = new Vector3f();
    public Vector3f size = new Vector3f();
    public double inflate;
    public boolean mirror;
}
