// Stand-in for GeckoLib 3 (software.bernie.geckolib3.renderers.geo.IGeoRenderer): no registry serves GeckoLib.
package software.bernie.geckolib3.renderers.geo;

import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoCube;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.geo.render.built.GeoQuad;
import software.bernie.geckolib3.geo.render.built.GeoVertex;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.util.MatrixStack;

/**
 * Walks a posed GeoModel bone by bone and emits every visible cube as quads through the Tessellator
 * (GL_QUADS, position/texture/colour/normal plus lightmap). Per bone: colorRgb multiplies the colour,
 * emissive draws at full light, blockLight/skyLight (0..15) replace the light, damageTint turns the bone red
 * while a living animatable is hurt, a hidden bone skips its cubes and childrenHidden its children, and
 * onBoneRendered is told after the bone's world offset is set.
 */
public interface IGeoRenderer<T extends IAnimatable> {
    MatrixStack MATRIX_STACK = new MatrixStack();
    int FULL_BRIGHT = 0xF000F0;

    AnimatedGeoModel<T> getGeoModelProvider();

    default ResourceLocation getTextureLocation(T instance) {
        return getGeoModelProvider().getTextureLocation(instance);
    }

    default int getUniqueID(T animatable) {
        return animatable.hashCode();
    }

    default void render(GeoModel model, T animatable, float partialTicks, float red, float green, float blue, float alpha) {
        render(model, animatable, partialTicks, FULL_BRIGHT, red, green, blue, alpha);
    }

    default void render(GeoModel model, T animatable, float partialTicks, int packedLight, float red, float green, float blue, float alpha) {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();
        builder.func_181668_a(7, DefaultVertexFormats.field_181712_l); // GL_QUADS
        for (GeoBone bone : model.topLevelBones) renderRecursively(builder, animatable, bone, packedLight, red, green, blue, alpha);
        tessellator.func_78381_a();
    }

    default void renderRecursively(BufferBuilder builder, T animatable, GeoBone bone, int packedLight, float red, float green, float blue, float alpha) {
        MatrixStack stack = MATRIX_STACK;
        stack.push();
        stack.translate(bone);
        stack.moveToPivot(bone);
        stack.rotate(bone);
        stack.scale(bone);
        stack.moveBackFromPivot(bone);
        Vector4f p = new Vector4f(bone.pivotX / 16f, bone.pivotY / 16f, bone.pivotZ / 16f, 1f);
        stack.getModelMatrix().transform(p);
        double yaw = Math.toRadians(180f - stack.worldYaw);
        bone.worldX = p.x * Math.cos(yaw) + p.z * Math.sin(yaw);
        bone.worldY = p.y;
        bone.worldZ = -p.x * Math.sin(yaw) + p.z * Math.cos(yaw);
        onBoneRendered(animatable, bone);
        if (!bone.isHidden) {
            float r = red * (bone.colorRgb >> 16 & 0xFF) / 255f;
            float g = green * (bone.colorRgb >> 8 & 0xFF) / 255f;
            float b = blue * (bone.colorRgb & 0xFF) / 255f;
            if (bone.damageTint && animatable instanceof EntityLivingBase living && living.field_70737_aN > 0) {
                g *= 0.5f;
                b *= 0.5f;
            }
            int light = bone.emissive ? FULL_BRIGHT : packedLight;
            int lightX = bone.blockLight >= 0 && !bone.emissive ? bone.blockLight * 16 : light & 0xFFFF;
            int lightY = bone.skyLight >= 0 && !bone.emissive ? bone.skyLight * 16 : light >> 16 & 0xFFFF;
            for (GeoCube cube : bone.childCubes) {
                stack.push();
                renderCube(builder, cube, lightX, lightY, r, g, b, alpha);
                stack.pop();
            }
        }
        if (!bone.childrenHidden) {
            for (GeoBone child : bone.childBones) renderRecursively(builder, animatable, child, packedLight, red, green, blue, alpha);
        }
        stack.pop();
    }

    default void renderCube(BufferBuilder builder, GeoCube cube, int lightX, int lightY, float red, float green, float blue, float alpha) {
        MatrixStack stack = MATRIX_STACK;
        stack.moveToPivot(cube);
        stack.rotate(cube);
        stack.moveBackFromPivot(cube);
        for (GeoQuad quad : cube.quads) {
            if (quad == null) continue;
            Vector3f normal = new Vector3f(quad.normal.func_177958_n(), quad.normal.func_177956_o(), quad.normal.func_177952_p());
            stack.getNormalMatrix().transform(normal);
            for (GeoVertex vertex : quad.vertices) {
                Vector4f v = new Vector4f(vertex.position.x, vertex.position.y, vertex.position.z, 1f);
                stack.getModelMatrix().transform(v);
                builder.func_181662_b(v.x, v.y, v.z).func_187315_a(vertex.textureU, vertex.textureV).func_187314_a(lightY, lightX)
                    .func_181666_a(red, green, blue, alpha).func_181663_c(normal.x, normal.y, normal.z).func_181675_d();
            }
        }
    }

    /** Binds a texture through the client's texture manager, when there is one. */
    static void bindTexture(ResourceLocation location) {
        // Without a client, or without its texture manager, this stub skips binding, while
        // GeckoLib binds through Minecraft's texture manager with no such check.
        Minecraft mc = Minecraft.func_71410_x();
        TextureManager textures = mc == null ? null : mc.func_110434_K();
        if (textures != null) textures.func_110577_a(location);
    }

    default void onBoneRendered(T animatable, GeoBone bone) {
    }

    default boolean useAtlasTexture() {
        return false;
    }

    default TextureAtlasSprite getAtlasSprite() {
        return null;
    }
}
