// Stand-in for GeckoLib 3 (software.bernie.geckolib3.geo.render.built.GeoBone): no registry serves GeckoLib.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;

/**
 * A bone: pivot in pixels (x mirrored), rotation in radians, position offset in pixels, scale. The extra
 * members the mod uses: a tint colour, emissive and damage-tint flags, block/sky light overrides (0..15,
 * -1 = none) and the world offset of the pivot from the entity, set while the bone renders.
 */
public class GeoBone {
    public GeoBone parent;
    public String name;
    public final List<GeoBone> childBones = new ArrayList<>();
    public final List<GeoCube> childCubes = new ArrayList<>();
    public float pivotX, pivotY, pivotZ;
    public float rotationX, rotationY, rotationZ;
    public float positionX, positionY, positionZ;
    public float scaleX = 1, scaleY = 1, scaleZ = 1;
    public float initialRotationX, initialRotationY, initialRotationZ;
    public boolean isHidden;
    public boolean childrenHidden;
    public int colorRgb = 0xFFFFFF;
    public boolean emissive;
    public boolean damageTint;
    public int blockLight = -1;
    public int skyLight = -1;
    public double worldX, worldY, worldZ;

    public void setHidden(boolean selfHidden, boolean skipChildRendering) {
        isHidden = selfHidden;
        childrenHidden = skipChildRendering;
    }

    /** Back to the rest pose of the geo file. */
    public void resetPose() {
        rotationX = initialRotationX;
        rotationY = initialRotationY;
        rotationZ = initialRotationZ;
        positionX = positionY = positionZ = 0;
        scaleX = scaleY = scaleZ = 1;
    }
}
