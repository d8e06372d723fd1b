// Stand-in for Minecraft 1.12.2 + Forge (net.minecraft.client.gui.GuiBossOverlay): no registry serves Minecraft.
// The client's boss bars by id, as the server's boss info packets leave them (the host puts, updates and drops them).
// Drawing them posts Forge's RenderGameOverlayEvent.BossInfo for each bar; for a bar no handler cancelled only the
// vanilla bars texture is bound (no pixels are drawn).
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiBossOverlay extends Gui {
    private static final ResourceLocation field_184058_a = new ResourceLocation("textures/gui/bars.png");
    private final Minecraft field_184059_f;
    public final Map<UUID, BossInfoClient> field_184060_g = new LinkedHashMap<>();

    public GuiBossOverlay(Minecraft mc) { field_184059_f = mc; }

    /** renderBossHealth: each bar from y 12 down, 19 apart unless a handler sets another increment, to a third of the screen. */
    public void func_184051_a() {
        ScaledResolution sr = new ScaledResolution(field_184059_f);
        int y = 12;
        for (BossInfoClient info : field_184060_g.values()) {
            RenderGameOverlayEvent.BossInfo event = new RenderGameOverlayEvent.BossInfo(new RenderGameOverlayEvent(field_184059_f.func_184121_ak(), sr),
                    RenderGameOverlayEvent.ElementType.BOSSINFO, info, sr.func_78326_a() / 2 - 91, y, 10 + field_184059_f.field_71466_p.field_78288_b);
            if (!MinecraftForge.EVENT_BUS.post(event)) field_184059_f.func_110434_K().func_110577_a(field_184058_a);
            y += event.getIncrement();
            if (y >= sr.func_78328_b() / 3) break;
        }
    }
}
