// Stand-in for Forge 1.12.2 (net.minecraftforge.client.event.RenderGameOverlayEvent): no registry serves Forge.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.BossInfoClient;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class RenderGameOverlayEvent extends Event {
    public enum ElementType {
        ALL, HELMET, PORTAL, CROSSHAIRS, BOSSHEALTH, BOSSINFO, ARMOR, HEALTH, FOOD, AIR, HOTBAR, EXPERIENCE, TEXT,
        HEALTHMOUNT, JUMPBAR, CHAT, PLAYER_LIST, DEBUG, POTION_ICONS, SUBTITLES, FPS_GRAPH, VIGNETTE
    }

    private final float partialTicks;
    private final ScaledResolution resolution;
    private final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution) {
        this(partialTicks, resolution, ElementType.ALL);
    }

    private RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution, ElementType type) {
        this.partialTicks = partialTicks;
        this.resolution = resolution;
        this.type = type;
    }

    public float getPartialTicks() { return partialTicks; }

    public ScaledResolution getResolution() { return resolution; }

    public ElementType getType() { return type; }

    public static class Pre extends RenderGameOverlayEvent {
        public Pre(RenderGameOverlayEvent parent, ElementType type) {
            super(parent.getPartialTicks(), parent.getResolution(), type);
        }
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(RenderGameOverlayEvent parent, ElementType type) {
            super(parent.getPartialTicks(), parent.getResolution(), type);
        }

        @Override public boolean isCancelable() { return false; }
    }

    /**
     * The game's event also has Text and Chat subclasses of Pre, for the debug text lists and the
     * chat position, which this stub lacks.
     */
    public static class BossInfo extends Pre {
        private final BossInfoClient bossInfo;
        private final int x, y;
        private int increment;

        public BossInfo(RenderGameOverlayEvent parent, ElementType type, BossInfoClient bossInfo, int x, int y, int increment) {
            super(parent, type);
            this.bossInfo = bossInfo;
            this.x = x;
            this.y = y;
            this.increment = increment;
        }

        public BossInfoClient getBossInfo() { return bossInfo; }

        public int getX() { return x; }

        public int getY() { return y; }

        public int getIncrement() { return increment; }

        public void setIncrement(int increment) { this.increment = increment; }
    }
}
