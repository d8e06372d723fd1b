// Stand-in for GeckoLib 3 (software.bernie.geckolib3.file.AnimationFileLoader): no registry serves GeckoLib.
package software.bernie.geckolib3.file;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.ConstantValue;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.keyframe.BoneAnimation;
import software.bernie.geckolib3.core.keyframe.KeyFrame;
import software.bernie.geckolib3.core.keyframe.VectorKeyFrameList;
import software.bernie.geckolib3.core.molang.IValue;
import software.bernie.geckolib3.core.molang.MolangParser;

/**
 * Reads a Bedrock animation JSON: each entry of "animations" becomes a clip with its loop (true, false or
 * "hold_on_last_frame"), length in ticks ("animation_length" in seconds, else the last keyframe) and per-bone
 * rotation/position/scale keyframes. A channel is a vector, a single number (all axes), or keyframes by time
 * in seconds, each a vector or {"vector"|"post"|"pre": ...}. Rotation is turned to radians and rotation and
 * position x (and rotation y) are mirrored, as the geo loader mirrors x.
 */
public class AnimationFileLoader {
    public AnimationFile loadAllAnimations(MolangParser parser, ResourceLocation location, IResourceManager manager) {
        JsonObject root;
        try (InputStream in = manager.func_110536_a(location).func_110527_b();
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException("could not read animation file " + location + ": " + e, e);
        }
        AnimationFile file = new AnimationFile();
        // A file with no "animations" object gives an empty AnimationFile in this stub, whereas
        // GeckoLib reads that object without a check and fails.
        if (!root.has("animations")) return file;
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("animations").entrySet()) {
            file.putAnimation(entry.getKey(), animation(parser, entry.getKey(), entry.getValue().getAsJsonObject()));
        }
        return file;
    }

    private static Animation animation(MolangParser parser, String name, JsonObject json) {
        Animation anim = new Animation();
        anim.animationName = name;
        JsonElement loop = json.get("loop");
        if (loop != null && loop.isJsonPrimitive() && loop.getAsJsonPrimitive().isString()) {
            anim.loop = "hold_on_last_frame".equals(loop.getAsString()) ? ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME
                : Boolean.parseBoolean(loop.getAsString()) ? ILoopType.EDefaultLoopTypes.LOOP : ILoopType.EDefaultLoopTypes.PLAY_ONCE;
        } else if (loop != null) {
            anim.loop = loop.getAsBoolean() ? ILoopType.EDefaultLoopTypes.LOOP : ILoopType.EDefaultLoopTypes.PLAY_ONCE;
        }
        double lastKey = 0;
        if (json.has("bones")) {
            for (Map.Entry<String, JsonElement> b : json.getAsJsonObject("bones").entrySet()) {
                JsonObject jb = b.getValue().getAsJsonObject();
                BoneAnimation bone = new BoneAnimation();
                bone.boneName = b.getKey();
                double[] last = {0};
                bone.rotationKeyFrames = channel(parser, jb.get("rotation"), new double[] {-Math.PI / 180, -Math.PI / 180, Math.PI / 180}, last);
                bone.positionKeyFrames = channel(parser, jb.get("position"), new double[] {-1, 1, 1}, last);
                bone.scaleKeyFrames = channel(parser, jb.get("scale"), new double[] {1, 1, 1}, last);
                lastKey = Math.max(lastKey, last[0]);
                anim.boneAnimations.add(bone);
            }
        }
        anim.animationLength = json.has("animation_length") ? json.get("animation_length").getAsDouble() * 20 : lastKey;
        return anim;
    }

    private static VectorKeyFrameList<KeyFrame<IValue>> channel(MolangParser parser, JsonElement json, double[] factor, double[] lastTick) {
        VectorKeyFrameList<KeyFrame<IValue>> list = new VectorKeyFrameList<>();
        if (json == null) return list;
        TreeMap<Double, IValue[]> frames = new TreeMap<>();
        if (json.isJsonObject() && !isValueObject(json.getAsJsonObject())) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                frames.put(Double.parseDouble(e.getKey()) * 20, vector(parser, e.getValue(), factor));
            }
        } else {
            frames.put(0.0, vector(parser, json, factor));
        }
        double prevTick = 0;
        IValue[] prev = null;
        for (Map.Entry<Double, IValue[]> e : frames.entrySet()) {
            IValue[] now = e.getValue();
            IValue[] from = prev == null ? now : prev;
            double length = e.getKey() - prevTick;
            list.xKeyFrames.add(new KeyFrame<>(length, from[0], now[0]));
            list.yKeyFrames.add(new KeyFrame<>(length, from[1], now[1]));
            list.zKeyFrames.add(new KeyFrame<>(length, from[2], now[2]));
            prevTick = e.getKey();
            prev = now;
        }
        lastTick[0] = Math.max(lastTick[0], prevTick);
        return list;
    }

    private static boolean isValueObject(JsonObject o) {
        return o.has("vector") || o.has("post") || o.has("pre");
    }

    private static IValue[] vector(MolangParser parser, JsonElement json, double[] factor) {
        if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            json = o.has("vector") ? o.get("vector") : o.has("post") ? o.get("post") : o.get("pre");
        }
        IValue[] out = new IValue[3];
        JsonArray arr = json.isJsonArray() ? json.getAsJsonArray() : null;
        for (int i = 0; i < 3; i++) {
            IValue v = parser.parseJson(arr == null ? json : arr.get(Math.min(i, arr.size() - 1)));
            out[i] = v instanceof ConstantValue && factor[i] != 1
                ? new ConstantValue(v.get() * factor[i]) : v;
        }
        return out;
    }
}
