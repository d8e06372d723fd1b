// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.block.model.ModelManager): no registry serves Minecraft.
// Plain model baking: a model location resolves when `blockstates/<path>.json` has the variant (or a multipart / Forge
// defaults model) and its `models/block/<model>.json` exists. The particle sprite is the model's `particle` texture
// (following `#refs` and parents on the class path), else its first texture; a texture counts as found when its PNG is
// on the class path (vanilla `minecraft:` ones are assumed present). Anything else is the missing model / sprite.
package net.minecraft.client.renderer.block.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;

public class ModelManager implements IResourceManagerReloadListener {
    private final Map<ModelResourceLocation, IBakedModel> field_174958_a = new HashMap<>();
    private final TextureMap field_174956_b;
    private final IBakedModel field_174955_d;
    private IResourceManager resources;

    public ModelManager(TextureMap textures, IResourceManager resources) {
        field_174956_b = textures;
        this.resources = resources;
        field_174955_d = textures::func_174944_f;
    }

    /**
     * Minecraft bakes every model during reload; here reload only swaps the resource manager and
     * empties the cache, and each location is baked lazily on its first lookup.
     */
    @Override public void func_110549_a(IResourceManager rm) { resources = rm; field_174958_a.clear(); }

    public IBakedModel func_174951_a() { return field_174955_d; }

    public IBakedModel func_174953_a(ModelResourceLocation location) {
        return location == null ? field_174955_d : field_174958_a.computeIfAbsent(location, this::bake);
    }

    private JsonObject read(ResourceLocation loc) {
        try (Reader r = new InputStreamReader(resources.func_110536_a(loc).func_110527_b(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static String model(JsonElement variant) {
        // Only the first entry of a weighted variant list is used, whereas Minecraft bakes every
        // entry and picks one by weight per position.
        if (variant instanceof JsonArray a) variant = a.size() > 0 ? a.get(0) : null;
        return variant instanceof JsonObject o && o.has("model") ? o.get("model").getAsString() : null;
    }

    private IBakedModel bake(ModelResourceLocation loc) {
        JsonObject states = read(new ResourceLocation(loc.func_110624_b(), "blockstates/" + loc.func_110623_a() + ".json"));
        if (states == null) return field_174955_d;
        String model = null;
        // Of a multipart file only the first part's model counts, with its condition ignored;
        // Minecraft combines every part whose condition matches the state.
        if (states.has("variants")) {
            JsonObject v = states.getAsJsonObject("variants");
            model = model(v.has(loc.func_177518_c()) ? v.get(loc.func_177518_c()) : loc.func_177518_c().equals("normal") ? v.get("") : null);
        } else if (states.has("multipart") && states.getAsJsonArray("multipart").size() > 0)
            model = model(states.getAsJsonArray("multipart").get(0).getAsJsonObject().get("apply"));
        if (model == null && states.has("forge_marker") && states.has("defaults")) model = model(states.get("defaults"));
        if (model == null) return field_174955_d;
        ResourceLocation m = new ResourceLocation(model.contains(":") ? model : loc.func_110624_b() + ":" + model);
        String path = m.func_110623_a().startsWith("block/") ? m.func_110623_a() : "block/" + m.func_110623_a();
        Map<String, String> textures = new LinkedHashMap<>();
        JsonObject json = read(new ResourceLocation(m.func_110624_b(), "models/" + path + ".json"));
        if (json == null) return field_174955_d;
        String firstOwn = null;
        for (int depth = 0; json != null && depth < 8; depth++) {
            if (json.has("textures"))
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("textures").entrySet()) {
                    textures.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    if (firstOwn == null && !e.getValue().getAsString().startsWith("#")) firstOwn = e.getValue().getAsString();
                }
            if (!json.has("parent")) break;
            ResourceLocation p = new ResourceLocation(json.get("parent").getAsString());
            json = read(new ResourceLocation(p.func_110624_b(), "models/" + p.func_110623_a() + ".json"));
        }
        String tex = textures.get("particle");
        for (int i = 0; tex != null && tex.startsWith("#") && i < 8; i++) tex = textures.get(tex.substring(1));
        if (tex == null || tex.startsWith("#")) tex = firstOwn;
        TextureAtlasSprite sprite = field_174956_b.func_174944_f();
        if (tex != null) {
            ResourceLocation t = new ResourceLocation(tex);
            boolean found = t.func_110624_b().equals("minecraft");
            if (!found) try {
                resources.func_110536_a(new ResourceLocation(t.func_110624_b(), "textures/" + t.func_110623_a() + ".png")).close();
                found = true;
            } catch (Exception ignored) {
            }
            if (found) sprite = field_174956_b.func_174942_a(t);
        }
        TextureAtlasSprite particle = sprite;
        return () -> particle;
    }
}
