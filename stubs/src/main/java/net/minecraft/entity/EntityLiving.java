// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.EntityLiving): no registry serves Minecraft.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityJumpHelper;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.WorldServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;

/** A mob with AI task lists, navigator, move/look/jump helpers, equipment and a loot table. */
public abstract class EntityLiving extends EntityLivingBase {
    public int field_70728_aV;
    public EntityLookHelper field_70749_g;
    public EntityMoveHelper field_70765_h;
    public EntityJumpHelper field_70767_i;
    public PathNavigate field_70699_by;
    public final EntityAITasks field_70714_bg;
    public final EntityAITasks field_70715_bh;
    private EntityLivingBase attackTarget;
    private final EntitySenses senses;
    private final NonNullList<ItemStack> inventoryHands = NonNullList.func_191197_a(2, ItemStack.field_190927_a);
    private final NonNullList<ItemStack> inventoryArmor = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    protected float[] field_82174_bp = {0.085F, 0.085F};
    protected float[] field_184655_bs = {0.085F, 0.085F, 0.085F, 0.085F};
    private boolean persistenceRequired;
    private boolean noAI;
    private final Map<PathNodeType, Float> mapPathPriority = new HashMap<>();

    public EntityLiving(World world) {
        super(world);
        field_70714_bg = new EntityAITasks();
        field_70715_bh = new EntityAITasks();
        field_70749_g = new EntityLookHelper(this);
        field_70765_h = new EntityMoveHelper(this);
        field_70767_i = new EntityJumpHelper(this);
        field_70699_by = func_175447_b(world);
        senses = new EntitySenses(this);
        if (world != null && !world.field_72995_K) func_184651_r();
    }

    protected void func_184651_r() {}

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0);
    }

    protected PathNavigate func_175447_b(World world) { return new PathNavigateGround(this, world); }

    public float func_184643_a(PathNodeType type) {
        Float f = mapPathPriority.get(type);
        return f == null ? type.func_186289_a() : f;
    }
    public void func_184644_a(PathNodeType type, float priority) { mapPathPriority.put(type, priority); }

    public EntityLookHelper func_70671_ap() { return field_70749_g; }
    public EntityMoveHelper func_70605_aq() { return field_70765_h; }
    public EntityJumpHelper func_70683_ar() { return field_70767_i; }
    public PathNavigate func_70661_as() { return field_70699_by; }
    public EntitySenses func_70635_at() { return senses; }
    public EntityLivingBase func_70638_az() { return attackTarget; }
    public void func_70624_b(EntityLivingBase target) { attackTarget = target; }
    public int func_70646_bf() { return 40; }
    public int func_184649_cE() { return 10; }
    public boolean func_175446_cd() { return noAI; }
    public void func_94061_f(boolean disable) { noAI = disable; }
    public void func_110163_bv() { persistenceRequired = true; }
    protected boolean func_70692_ba() { return true; }
    protected SoundEvent func_184639_G() { return null; }
    protected ResourceLocation func_184647_J() { return null; }
    @Override public boolean func_70613_aW() { return super.func_70613_aW() && !func_175446_cd(); }

    @Override
    public void func_70659_e(float speed) {
        super.func_70659_e(speed);
        func_191989_p(speed);
    }

    public void func_70625_a(Entity e, float maxYawIncrease, float maxPitchIncrease) {
        double dx = e.field_70165_t - field_70165_t, dz = e.field_70161_v - field_70161_v;
        double dy = e instanceof EntityLivingBase
            ? e.field_70163_u + e.func_70047_e() - (field_70163_u + func_70047_e())
            : (e.func_174813_aQ().field_72338_b + e.func_174813_aQ().field_72337_e) / 2.0 - (field_70163_u + func_70047_e());
        double horiz = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, horiz) * (180.0 / Math.PI));
        field_70125_A = updateRotation(field_70125_A, pitch, maxPitchIncrease);
        field_70177_z = updateRotation(field_70177_z, yaw, maxYawIncrease);
    }

    private static float updateRotation(float angle, float target, float maxIncrease) {
        float f = wrapDegrees(target - angle);
        if (f > maxIncrease) f = maxIncrease;
        if (f < -maxIncrease) f = -maxIncrease;
        return angle + f;
    }

    // ---- AI

    @Override
    protected final void func_70626_be() {
        ++field_70708_bq;
        func_70623_bb();
        senses.func_75523_a();
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        field_70699_by.func_75501_e();
        func_70619_bc();
        // Minecraft passes this mob's path and movement to the mob it rides before the helpers
        // run; this stub has no such step.
        field_70765_h.func_75641_c();
        field_70749_g.func_75649_a();
        field_70767_i.func_75661_b();
    }

    protected void func_70619_bc() {}

    protected void func_70623_bb() {
        if (persistenceRequired) { field_70708_bq = 0; return; }
        EntityPlayer player = field_70170_p.func_184137_a(field_70165_t, field_70163_u, field_70161_v, -1.0, true);
        if (player == null) return;
        double distSq = player.func_70068_e(this);
        if (func_70692_ba() && distSq > 16384.0) func_70106_y();
        if (field_70708_bq > 600 && field_70146_Z.nextInt(800) == 0 && distSq > 1024.0 && func_70692_ba()) func_70106_y();
        else if (distSq < 1024.0) field_70708_bq = 0;
    }

    // ---- interaction

    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return func_184645_a(player, hand); }

    /**
     * The inherited interaction calls this directly in this stub, whereas Minecraft first handles
     * leads (tying or untying the mob) and may return before reaching it.
     */
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }

    // ---- equipment

    @Override public Iterable<ItemStack> func_184193_aE() { return inventoryArmor; }
    /**
     * This stub is always right-handed, whereas in Minecraft a saved left-handed flag can make the
     * mob left-handed.
     */
    @Override public EnumHandSide func_184591_cq() { return EnumHandSide.RIGHT; }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        int i = slotIndex(slot);
        return i < 2 ? inventoryHands.get(i) : inventoryArmor.get(i - 2);
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        int i = slotIndex(slot);
        if (i < 2) inventoryHands.set(i, stack); else inventoryArmor.set(i - 2, stack);
    }

    public void func_184642_a(EntityEquipmentSlot slot, float chance) {
        int i = slotIndex(slot);
        if (i < 2) field_82174_bp[i] = chance; else field_184655_bs[i - 2] = chance;
    }

    /** 0 main hand, 1 off hand, 2..5 feet, legs, chest, head. */
    private static int slotIndex(EntityEquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return 0;
            case OFFHAND: return 1;
            case FEET: return 2;
            case LEGS: return 3;
            case CHEST: return 4;
            default: return 5;
        }
    }

    // ---- death and loot

    @Override
    protected int func_70693_a(EntityPlayer player) { return field_70728_aV; }

    @Override
    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source) {
        ResourceLocation table = func_184647_J();
        if (table == null || !(field_70170_p instanceof WorldServer)) {
            super.func_184610_a(wasRecentlyHit, lootingModifier, source);
            return;
        }
        WorldServer world = (WorldServer) field_70170_p;
        LootTable loot = world.func_184146_ak().func_186521_a(table);
        LootContext.Builder ctx = new LootContext.Builder(world).func_186472_a(this).func_186473_a(source);
        if (wasRecentlyHit && field_70717_bb != null) ctx = ctx.func_186470_a(field_70717_bb).func_186469_a(field_70717_bb.func_184817_da());
        for (ItemStack stack : loot.func_186462_a(field_70146_Z, ctx.func_186471_a())) func_70099_a(stack, 0.0F);
        func_82160_b(wasRecentlyHit, lootingModifier);
    }

    @Override
    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack stack = func_184582_a(slot);
            int i = slotIndex(slot);
            float chance = i < 2 ? field_82174_bp[i] : field_184655_bs[i - 2];
            // In this stub only slots whose chance is above 1 drop, and they always drop;
            // Minecraft also rolls lower chances (plus looting) when the mob was recently hit,
            // skips items with the curse of vanishing and damages such drops at random.
            if (!stack.func_190926_b() && chance > 1.0F) func_70099_a(stack, 0.0F);
        }
    }

    // ---- NBT

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Drop chances are neither written nor read in this stub, so after a reload they return to
        // 0.085; Minecraft saves them along with the items.
        compound.func_74757_a("PersistenceRequired", persistenceRequired);
        compound.func_74782_a("HandItems", items(inventoryHands));
        compound.func_74782_a("ArmorItems", items(inventoryArmor));
        if (noAI) compound.func_74757_a("NoAI", true);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        persistenceRequired = compound.func_74767_n("PersistenceRequired");
        readItems(compound, "HandItems", inventoryHands);
        readItems(compound, "ArmorItems", inventoryArmor);
        func_94061_f(compound.func_74767_n("NoAI"));
    }

    private static NBTTagList items(NonNullList<ItemStack> stacks) {
        NBTTagList list = new NBTTagList();
        for (ItemStack s : stacks) {
            NBTTagCompound tag = new NBTTagCompound();
            if (!s.func_190926_b()) s.func_77955_b(tag);
            list.func_74742_a(tag);
        }
        return list;
    }

    private static void readItems(NBTTagCompound compound, String key, NonNullList<ItemStack> into) {
        if (!compound.func_150297_b(key, 9)) return;
        NBTTagList list = compound.func_150295_c(key, 10);
        for (int i = 0; i < into.size() && i < list.func_74745_c(); i++) into.set(i, new ItemStack(list.func_150305_b(i)));
    }
}
