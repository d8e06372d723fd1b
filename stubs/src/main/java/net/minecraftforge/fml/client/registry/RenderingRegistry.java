// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.client.registry.RenderingRegistry): no registry serves Forge.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    /** Entity class -> render factory, in registration order. */
    public static final Map<Class<? extends Entity>, IRenderFactory<? extends Entity>> ENTITY_RENDERERS = new LinkedHashMap<>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> renderFactory) {
        ENTITY_RENDERERS.put(entityClass, renderFactory);
    }

    /** Builds a renderer from every factory into the render manager's map, as the game does once the manager exists. */
    public static void loadEntityRenderers(RenderManager manager, Map<Class<? extends Entity>, Render<? extends Entity>> renderMap) {
        for (Map.Entry<Class<? extends Entity>, IRenderFactory<? extends Entity>> e : ENTITY_RENDERERS.entrySet())
            renderMap.put(e.getKey(), e.getValue().createRenderFor(manager));
    }
}
