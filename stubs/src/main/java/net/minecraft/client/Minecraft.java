// Stand-in for Minecraft 1.12.2 (net.minecraft.client.Minecraft): no registry serves Minecraft.
// The client singleton, without a window. Setting up a client (host or test):
//   Minecraft mc = Minecraft.init(runDir);   // fresh client owned by the calling thread (GL context reset); or
//   Minecraft.func_71410_x();                 // the current one, created on first use (data dir ".")
//   mc.func_71403_a(new WorldClient(...));    // loadWorld: sets the world; creates an EntityPlayerSP unless
//                                             // field_71439_g was set before; the player becomes the view entity
//   mc.func_110436_a();                       // resource reload: every registered reload listener runs
//   mc.func_71407_l();                        // one client tick: ClientTickEvent START, scheduled tasks, screen
//                                             // update, texture ticks, world tick and particles (unless the
//                                             // game is paused), ClientTickEvent END
// func_152344_a (addScheduledTask) runs the task at once on the client thread (the thread that made the client) and
// queues it otherwise; queued tasks run at the next func_71407_l. renderPartialTicks is what func_184121_ak reports.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executors;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.lwjgl.opengl.GL11;

public class Minecraft {
    private static Minecraft field_71432_P;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public final File field_71412_D;
    public final GameSettings field_71474_y = new GameSettings();
    public int field_71443_c = 854, field_71440_d = 480;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final TextureManager field_71446_o;
    public final GuiIngame field_71456_v;
    public ParticleManager field_71452_i;
    public float renderPartialTicks;
    private final SimpleReloadableResourceManager field_110451_am = new SimpleReloadableResourceManager();
    private final TextureMap field_147128_au = new TextureMap("textures");
    private final ModelManager field_175617_aL;
    private final BlockRendererDispatcher field_175618_aM;
    private final RenderManager field_175616_W;
    private Entity field_175622_Z;
    private final Thread field_152352_aC = Thread.currentThread();
    private final Queue<ListenableFutureTask<?>> field_152351_aB = new ArrayDeque<>();

    private Minecraft(File dataDir) {
        field_71412_D = dataDir;
        field_71446_o = new TextureManager(field_110451_am);
        field_110451_am.func_110542_a(field_71446_o);
        field_71446_o.func_110579_a(TextureMap.field_110575_b, field_147128_au);
        field_175617_aL = new ModelManager(field_147128_au, field_110451_am);
        field_110451_am.func_110542_a(field_175617_aL);
        field_175618_aM = new BlockRendererDispatcher(new BlockModelShapes(field_175617_aL));
        field_175616_W = new RenderManager(field_71446_o);
        field_175616_W.field_78736_p = field_71466_p;
        field_175616_W.field_78733_k = field_71474_y;
        field_71456_v = new GuiIngame(this);
        field_71452_i = new ParticleManager(null, field_71446_o);
        TileEntityRendererDispatcher.field_147556_a.field_147553_e = field_71446_o;
        TileEntityRendererDispatcher.field_147556_a.field_147557_n = field_71466_p;
    }

    /** A fresh client owned by the calling thread, with a fresh GL context and an empty draw record. */
    public static synchronized Minecraft init(File dataDir) {
        GL11.reset();
        Tessellator.func_178181_a().draws.clear();
        return field_71432_P = new Minecraft(dataDir);
    }

    public static synchronized Minecraft func_71410_x() {
        if (field_71432_P == null) init(new File("."));
        return field_71432_P;
    }

    public boolean func_152345_ab() { return Thread.currentThread() == field_152352_aC; }

    public ListenableFuture<Object> func_152344_a(Runnable task) {
        if (func_152345_ab()) {
            task.run();
            return Futures.immediateFuture(null);
        }
        ListenableFutureTask<Object> t = ListenableFutureTask.create(Executors.callable(task));
        synchronized (field_152351_aB) { field_152351_aB.add(t); }
        return t;
    }

    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    public void func_71403_a(WorldClient world) {
        field_71441_e = world;
        field_175616_W.field_78722_g = world;
        field_71452_i.func_78870_a(world);
        if (world == null) {
            field_71439_g = null;
            field_175622_Z = null;
            return;
        }
        if (field_71439_g == null) field_71439_g = new EntityPlayerSP(this, world);
        else field_71439_g.field_70170_p = world;
        if (!world.field_72996_f.contains(field_71439_g)) world.func_72838_d(field_71439_g);
        field_175622_Z = field_71439_g;
    }

    public void func_110436_a() { field_110451_am.reload(); }

    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        while (true) {
            ListenableFutureTask<?> t;
            synchronized (field_152351_aB) { t = field_152351_aB.poll(); }
            if (t == null) break;
            t.run();
        }
        if (field_71462_r != null) field_71462_r.func_73876_c();
        field_71446_o.func_110550_d();
        if (field_71441_e != null && !func_147113_T()) {
            field_71441_e.func_72835_b();
            field_71452_i.func_78868_a();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public boolean func_147113_T() { return field_71462_r != null && field_71462_r.func_73868_f(); }

    public float func_184121_ak() { return renderPartialTicks; }

    public Entity func_175606_aa() { return field_175622_Z; }

    public TextureManager func_110434_K() { return field_71446_o; }

    public IResourceManager func_110442_L() { return field_110451_am; }

    public TextureMap func_147117_R() { return field_147128_au; }

    public RenderManager func_175598_ae() { return field_175616_W; }

    public BlockRendererDispatcher func_175602_ab() { return field_175618_aM; }
}
