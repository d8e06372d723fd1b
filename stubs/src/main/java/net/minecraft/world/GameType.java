// Stand-in for Minecraft 1.12.2 (net.minecraft.world.GameType): no registry serves Minecraft.
package net.minecraft.world;

import net.minecraft.entity.player.PlayerCapabilities;

public enum GameType {
    NOT_SET(-1), SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

    private final int id;

    GameType(int id) { this.id = id; }

    public int func_77148_a() { return id; }
    public boolean func_82752_c() { return this == ADVENTURE || this == SPECTATOR; }

    public void func_77147_a(PlayerCapabilities caps) {
        if (this == CREATIVE) {
            caps.field_75101_c = true;
            caps.field_75098_d = true;
            caps.field_75102_a = true;
        } else if (this == SPECTATOR) {
            caps.field_75101_c = true;
            caps.field_75098_d = false;
            caps.field_75102_a = true;
            caps.field_75100_b = true;
        } else {
            caps.field_75101_c = false;
            caps.field_75098_d = false;
            caps.field_75102_a = false;
            caps.field_75100_b = false;
        }
        caps.field_75099_e = !func_82752_c();
    }

    public static GameType func_77146_a(int id) {
        for (GameType t : values()) if (t.id == id) return t;
        return SURVIVAL;
    }
}
