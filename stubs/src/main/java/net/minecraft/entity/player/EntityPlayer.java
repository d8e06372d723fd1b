// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.player.EntityPlayer): no registry serves Minecraft.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

/**
 * A player with inventory, capabilities and game type. Chat messages and status (action bar) messages are kept in
 * {@link #chatMessages} and {@link #statusMessages} so they can be read back.
 */
public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71069_bz;
    public Container field_71070_bA;
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final GameProfile gameProfile;
    protected GameType gameType = GameType.SURVIVAL;
    public final List<ITextComponent> chatMessages = new ArrayList<>();
    public final List<ITextComponent> statusMessages = new ArrayList<>();

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        gameProfile = profile;
        if (profile != null && profile.getId() != null) field_96093_i = profile.getId();
        field_71069_bz = new ContainerPlayer(field_71071_by, !world.field_72995_K, this);
        field_71070_bA = field_71069_bz;
        func_70105_a(0.6F, 1.8F);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188792_h);
    }

    public GameProfile func_146103_bH() { return gameProfile; }
    @Override public String func_70005_c_() { return gameProfile == null ? "Player" : gameProfile.getName(); }
    @Override public float func_70047_e() { return 1.62F; }
    @Override public boolean func_70684_aJ() { return true; }
    @Override public EnumHandSide func_184591_cq() { return EnumHandSide.RIGHT; }
    public float func_184817_da() { return (float) func_110148_a(SharedMonsterAttributes.field_188792_h).func_111126_e(); }

    public void func_71033_a(GameType type) {
        gameType = type;
        type.func_77147_a(field_71075_bZ);
        func_71016_p();
    }

    public boolean func_184812_l_() { return gameType == GameType.CREATIVE; }
    @Override public boolean func_175149_v() { return gameType == GameType.SPECTATOR; }
    public void func_71016_p() {}

    public void func_146105_b(ITextComponent message, boolean actionBar) { (actionBar ? statusMessages : chatMessages).add(message); }
    @Override public void func_145747_a(ITextComponent message) { chatMessages.add(message); }
    /**
     * Permission here is just the creative flag, with both arguments ignored; Minecraft's server
     * player checks the operator list against the level.
     */
    @Override public boolean func_70003_b(int permLevel, String commandName) { return field_71075_bZ.field_75098_d; }

    @Override
    public boolean func_180431_b(DamageSource source) {
        if (super.func_180431_b(source)) return true;
        return field_71075_bZ.field_75102_a && !source.func_76357_e();
    }

    public EnumActionResult func_190775_a(Entity entity, EnumHand hand) {
        if (func_175149_v()) return EnumActionResult.PASS;
        if (entity.func_184230_a(this, hand)) return EnumActionResult.SUCCESS;
        ItemStack stack = func_184586_b(hand); // not taken by the entity: the held item's itemInteractionForEntity
        return !stack.func_190926_b() && entity instanceof EntityLivingBase
                && stack.func_77973_b().func_111207_a(stack, this, (EntityLivingBase) entity, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }

    @Override public Iterable<ItemStack> func_184193_aE() { return field_71071_by.field_70460_b; }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return field_71071_by.func_70448_g();
            case OFFHAND: return field_71071_by.field_184439_c.get(0);
            case FEET: return field_71071_by.field_70460_b.get(0);
            case LEGS: return field_71071_by.field_70460_b.get(1);
            case CHEST: return field_71071_by.field_70460_b.get(2);
            default: return field_71071_by.field_70460_b.get(3);
        }
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack); break;
            case OFFHAND: field_71071_by.field_184439_c.set(0, stack); break;
            case FEET: field_71071_by.field_70460_b.set(0, stack); break;
            case LEGS: field_71071_by.field_70460_b.set(1, stack); break;
            case CHEST: field_71071_by.field_70460_b.set(2, stack); break;
            default: field_71071_by.field_70460_b.set(3, stack);
        }
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        func_184229_cl();
    }

    /** Lets nearby entities react to the player touching them (onCollideWithPlayer). */
    protected void func_184229_cl() {
        if (func_110143_aJ() <= 0.0F || func_175149_v()) return;
        for (Entity e : nearby(func_174813_aQ().func_72314_b(1.0, 0.5, 1.0))) if (!e.field_70128_L) e.func_70100_b_(this);
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Only the game type is saved here; Minecraft's player also saves inventory, selected
        // slot, experience, abilities and food, and writes the game type in its server player
        // class.
        compound.func_74768_a("playerGameType", gameType.func_77148_a());
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        if (compound.func_74764_b("playerGameType")) func_71033_a(GameType.func_77146_a(compound.func_74762_e("playerGameType")));
    }
}
