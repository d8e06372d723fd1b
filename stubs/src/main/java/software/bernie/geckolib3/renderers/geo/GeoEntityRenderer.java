// Stand-in for GeckoLib 3 (software.bernie.geckolib3.renderers.geo.GeoEntityRenderer): no registry serves GeckoLib.
package software.bernie.geckolib3.renderers.geo;

import java.util.Collections;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Draws a living entity from its geo model: translate to the entity, turn by the body yaw (applyRotations),
 * fetch the model (GeoModelException when it is not loaded, with the matrix still pushed), pose it for this
 * frame, bind the texture and walk the bones.
 */
public class GeoEntityRenderer<T extends EntityLivingBase & IAnimatable> extends Render<T> implements IGeoRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    protected GeoEntityRenderer(RenderManager renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager);
        this.modelProvider = modelProvider;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        float bodyYaw = lerpYaw(entity.field_70760_ar, entity.field_70761_aq, partialTicks);
        // Only the body-yaw turn is applied in this stub, while GeckoLib's applyRotations, like
        // vanilla's living renderer, also tips a dying entity onto its side.
        applyRotations(entity, entity.field_70173_aa + partialTicks, bodyYaw, partialTicks);
        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(entity));
        double dx = entity.field_70165_t - entity.field_70169_q, dz = entity.field_70161_v - entity.field_70166_s;
        float speed = (float) Math.sqrt(dx * dx + dz * dz);
        // Speed here is the horizontal distance moved since the last tick, and moving means more
        // than 0.015; GeckoLib fills the event from the entity's interpolated limb swing values
        // instead.
        AnimationEvent<T> event = new AnimationEvent<>(entity, 0, speed, partialTicks, speed > 0.015f, Collections.emptyList());
        modelProvider.setLivingAnimations(entity, getUniqueID(entity), event);
        IGeoRenderer.bindTexture(func_110775_a(entity));
        MATRIX_STACK.worldYaw = bodyYaw;
        render(model, entity, partialTicks, 1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }

    protected void applyRotations(T entity, float ageInTicks, float rotationYaw, float partialTicks) {
        GlStateManager.func_179114_b(180f - rotationYaw, 0f, 1f, 0f);
    }

    static float lerpYaw(float prev, float now, float partialTicks) {
        float d = now - prev;
        while (d < -180f) d += 360f;
        while (d >= 180f) d -= 360f;
        return prev + partialTicks * d;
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
