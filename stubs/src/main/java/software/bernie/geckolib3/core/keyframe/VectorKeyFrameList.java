// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.keyframe.VectorKeyFrameList): no registry serves GeckoLib.
package software.bernie.geckolib3.core.keyframe;

import java.util.ArrayList;
import java.util.List;

public class VectorKeyFrameList<T extends KeyFrame<?>> {
    public List<T> xKeyFrames;
    public List<T> yKeyFrames;
    public List<T> zKeyFrames;

    public VectorKeyFrameList(List<T> x, List<T> y, List<T> z) {
        xKeyFrames = x;
        yKeyFrames = y;
        zKeyFrames = z;
    }

    public VectorKeyFrameList() {
        this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }
}
