// Stand-in for Minecraft 1.12.2 (net.minecraft.world.BossInfoServer): no registry serves Minecraft.
package net.minecraft.world;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

/** The server side of a boss bar: its state and the set of players it is shown to (nothing is sent). */
public class BossInfoServer extends BossInfo {
    private final Set<EntityPlayerMP> players = new LinkedHashSet<>();
    private boolean visible = true;

    public BossInfoServer(ITextComponent name, Color color, Overlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void func_186760_a(EntityPlayerMP player) { players.add(player); }
    public void func_186761_b(EntityPlayerMP player) { players.remove(player); }
    public Collection<EntityPlayerMP> func_186757_c() { return Collections.unmodifiableCollection(players); }
    public void func_186758_d(boolean visible) { this.visible = visible; }
    public boolean func_186759_e() { return visible; }
}
