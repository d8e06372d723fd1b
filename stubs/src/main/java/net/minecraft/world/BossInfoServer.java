// Stand-in for Minecraft 1.12.2 (net.minecraft.world.BossInfoServer): no registry serves Minecraft.
package net.minecraft.world;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

/** The server side of a boss bar: its state and the players it is shown to, each sent the bar when it is shown, changed or taken away. */
public class BossInfoServer extends BossInfo {
    private final Set<EntityPlayerMP> players = new LinkedHashSet<>();
    private boolean visible = true;

    public BossInfoServer(ITextComponent name, Color color, Overlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /** The boss info packet: the bar as it now stands sent to a player (shown to him, changed, or taken from him); the host sets it. */
    public static BiConsumer<BossInfoServer, EntityPlayerMP> updatePacket = (bar, p) -> {};

    public void func_186760_a(EntityPlayerMP player) { if (players.add(player) && visible) updatePacket.accept(this, player); }
    public void func_186761_b(EntityPlayerMP player) { if (players.remove(player) && visible) updatePacket.accept(this, player); }
    public Collection<EntityPlayerMP> func_186757_c() { return Collections.unmodifiableCollection(players); }
    @Override public void func_186739_a(ITextComponent name) { super.func_186739_a(name); send(); }
    @Override public void func_186735_a(float percent) { super.func_186735_a(percent); send(); }
    @Override public void func_186745_a(Color color) { super.func_186745_a(color); send(); }
    @Override public void func_186746_a(Overlay overlay) { super.func_186746_a(overlay); send(); }

    public void func_186758_d(boolean visible) { this.visible = visible; }
    public boolean func_186759_e() { return visible; }

    private void send() { if (visible) for (EntityPlayerMP p : players) updatePacket.accept(this, p); }
}
