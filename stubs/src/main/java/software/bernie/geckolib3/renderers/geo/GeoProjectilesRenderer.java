// Stand-in for GeckoLib 3 (software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer): no registry serves GeckoLib.
package software.bernie.geckolib3.renderers.geo;

import java.util.Collections;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Draws a projectile from its geo model, turned by yaw - 90 about Y and by pitch about Z. */
public class GeoProjectilesRenderer<T extends Entity & IAnimatable> extends Render<T> implements IGeoRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    public GeoProjectilesRenderer(RenderManager renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager);
        this.modelProvider = modelProvider;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        float yaw = entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks;
        float pitch = entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks;
        GlStateManager.func_179114_b(yaw - 90f, 0f, 1f, 0f);
        GlStateManager.func_179114_b(pitch, 0f, 0f, 1f);
        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(entity));
        AnimationEvent<T> event = new AnimationEvent<>(entity, 0, 0, partialTicks, false, Collections.emptyList());
        modelProvider.setLivingAnimations(entity, getUniqueID(entity), event);
        IGeoRenderer.bindTexture(func_110775_a(entity));
        MATRIX_STACK.worldYaw = 270f - yaw;
        render(model, entity, partialTicks, 1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }

    @Override
    public ResourceLocation func_110775_a(T entity) {
        return getTextureLocation(entity);
    }

    @Override
    public AnimatedGeoModel<T> getGeoModelProvider() {
        return modelProvider;
    }

    @Override
    public int getUniqueID(T animatable) {
        return animatable.func_110124_au().hashCode();
    }
}
