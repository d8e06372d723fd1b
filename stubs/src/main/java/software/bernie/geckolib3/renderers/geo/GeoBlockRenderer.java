// Stand-in for GeckoLib 3 (software.bernie.geckolib3.renderers.geo.GeoBlockRenderer): no registry serves GeckoLib.
package software.bernie.geckolib3.renderers.geo;

import java.util.Collections;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Draws a tile entity from its geo model, centred on its block and facing north. */
public abstract class GeoBlockRenderer<T extends TileEntity & IAnimatable> extends TileEntitySpecialRenderer<T> implements IGeoRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    public GeoBlockRenderer(AnimatedGeoModel<T> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public void func_192841_a(T tile, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        render(tile, x, y, z, partialTicks, destroyStage);
    }

    public void render(T tile, double x, double y, double z, float partialTicks, int destroyStage) {
        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(tile));
        modelProvider.setLivingAnimations(tile, getUniqueID(tile),
            new AnimationEvent<>(tile, 0, 0, partialTicks, false, Collections.emptyList()));
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179109_b(0f, 0.01f, 0f);
        GlStateManager.func_179137_b(0.5, 0.0, 0.5);
        // The tile is always drawn facing north in this stub, while GeckoLib's block renderer
        // turns the model by the FACING property of the block's state when it has one.
        rotateBlock(EnumFacing.NORTH);
        IGeoRenderer.bindTexture(getTextureLocation(tile));
        MATRIX_STACK.worldYaw = 180f;
        render(model, tile, partialTicks, 1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }

    protected void rotateBlock(EnumFacing facing) {
        switch (facing) {
            case SOUTH -> GlStateManager.func_179114_b(180f, 0f, 1f, 0f);
            case WEST -> GlStateManager.func_179114_b(90f, 0f, 1f, 0f);
            case EAST -> GlStateManager.func_179114_b(270f, 0f, 1f, 0f);
            case UP -> GlStateManager.func_179114_b(90f, 1f, 0f, 0f);
            case DOWN -> GlStateManager.func_179114_b(90f, -1f, 0f, 0f);
            default -> { }
        }
    }

    @Override
    public AnimatedGeoModel<T> getGeoModelProvider() {
        return modelProvider;
    }

    @Override
    public int getUniqueID(T animatable) {
        return animatable.func_174877_v().hashCode();
    }
}
