// Stand-in for GeckoLib 3 (software.bernie.geckolib3.file.AnimationFile): no registry serves GeckoLib.
package software.bernie.geckolib3.file;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib3.core.builder.Animation;

/** The clips of one animation file, by name. */
public class AnimationFile {
    private final Map<String, Animation> animations = new LinkedHashMap<>();

    public Animation getAnimation(String name) {
        return animations.get(name);
    }

    public void putAnimation(String name, Animation animation) {
        animations.put(name, animation);
    }

    public Collection<Animation> getAllAnimations() {
        return animations.values();
    }
}
