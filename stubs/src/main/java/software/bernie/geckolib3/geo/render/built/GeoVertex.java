// Stand-in for GeckoLib 3 (software.bernie.geckolib3.geo.render.built.GeoVertex): no registry serves GeckoLib.
package software.bernie.geckolib3.geo.render.built;

import javax.vecmath.Vector3f;

/** A vertex in block units with its texture coordinates (0..1 of the texture). */
public class GeoVertex {
    public final Vector3f position;
    public float textureU;
    public float textureV;

    public GeoVertex(Vector3f position, float textureU, float textureV) {
        this.position = position;
        this.textureU = textureU;
        this.textureV = textureV;
    }
}
