// Stand-in for the multiblock library (mod borealis_multiblock, gg.selleria.multiblock.api.geo.GeoShapeLoader): not available; written from the mod's calls.
package gg.selleria.multiblock.api.geo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import gg.selleria.multiblock.api.MultiblockShape;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/**
 * Builds a MultiblockShape from a Bedrock geo model on the classpath (assets/ns/path), on either side. The
 * model's origin is the bottom centre of the master block; x is mirrored as the model is drawn. Each cube
 * with volume is a collision box (cube rotations are ignored); the cells follow the occupancy.
 */
public final class GeoShapeLoader {
    private GeoShapeLoader() {
    }

    public static MultiblockShape fromResource(ResourceLocation location, Occupancy occupancy) {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream(path);
        if (in == null) in = GeoShapeLoader.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalArgumentException("no geo model at " + path);
        JsonObject root;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("could not read geo model " + path + ": " + e, e);
        }
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (JsonElement bone : bones(root)) {
            JsonObject b = bone.getAsJsonObject();
            if (!b.has("cubes")) continue;
            for (JsonElement c : b.getAsJsonArray("cubes")) {
                JsonObject cube = c.getAsJsonObject();
                double[] o = vec(cube.get("origin")), s = vec(cube.get("size"));
                double inflate = cube.has("inflate") ? cube.get("inflate").getAsDouble() : 0;
                double x0 = (-(o[0] + s[0]) - inflate) / 16 + 0.5, x1 = x0 + (s[0] + 2 * inflate) / 16;
                double y0 = (o[1] - inflate) / 16, y1 = y0 + (s[1] + 2 * inflate) / 16;
                double z0 = (o[2] - inflate) / 16 + 0.5, z1 = z0 + (s[2] + 2 * inflate) / 16;
                if (x0 == x1 || y0 == y1 || z0 == z1) continue;
                boxes.add(new AxisAlignedBB(Math.min(x0, x1), Math.min(y0, y1), Math.min(z0, z1), Math.max(x0, x1), Math.max(y0, y1), Math.max(z0, z1)));
            }
        }
        if (boxes.isEmpty()) throw new IllegalArgumentException("geo model " + path + " has no cube with volume");
        MultiblockShape all = MultiblockShape.of(new ArrayList<>(), boxes);
        AxisAlignedBB b = all.bounds(new BlockPos(0, 0, 0));
        double e = 1e-4;
        List<BlockPos> cells = MultiblockShape.offsetsOf(
            (int) Math.floor(b.field_72340_a + e), (int) Math.floor(b.field_72338_b + e), (int) Math.floor(b.field_72339_c + e),
            (int) Math.ceil(b.field_72336_d - e) - 1, (int) Math.ceil(b.field_72337_e - e) - 1, (int) Math.ceil(b.field_72334_f - e) - 1);
        return MultiblockShape.of(cells, boxes);
    }

    private static JsonArray bones(JsonObject root) {
        JsonObject geo = null;
        if (root.has("minecraft:geometry")) geo = root.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        else for (Map.Entry<String, JsonElement> en : root.entrySet()) if (en.getKey().startsWith("geometry.")) geo = en.getValue().getAsJsonObject();
        if (geo == null || !geo.has("bones")) throw new IllegalArgumentException("no geometry bones");
        return geo.getAsJsonArray("bones");
    }

    private static double[] vec(JsonElement el) {
        double[] v = new double[3];
        if (el != null && el.isJsonArray()) for (int i = 0; i < Math.min(3, el.getAsJsonArray().size()); i++) v[i] = el.getAsJsonArray().get(i).getAsDouble();
        return v;
    }
}
