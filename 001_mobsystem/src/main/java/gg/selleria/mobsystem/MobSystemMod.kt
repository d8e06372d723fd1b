/*
 * Forge mod entry point that wires the mod's registries together and hands the lifecycle events to
 * a side proxy. The constructor stores the instance and registers five registrar objects on the
 * Forge event bus. preInit then runs a fixed sequence: it raises the attribute caps, loads the
 * config, applies that config to the shrine potions, and sets up networking. Next it registers the
 * entities, loot functions and loot tables, then the tile entity, and finally calls the proxy. The
 * other lifecycle handlers only forward to the proxy, which is chosen by reflection on first
 * access.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.generated.ALL_MOBS
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.proxy.CommonProxy
import gg.selleria.mobsystem.registry.AttributeCaps
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.registry.EntityRegistrar
import gg.selleria.mobsystem.registry.ItemRegistrar
import gg.selleria.mobsystem.registry.LootFunctionRegistrar
import gg.selleria.mobsystem.registry.LootTableRegistrar
import gg.selleria.mobsystem.registry.PotionRegistrar
import gg.selleria.mobsystem.registry.SoundRegistrar
import gg.selleria.mobsystem.shrine.ShrinePotions

import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.FMLCommonHandler
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.event.FMLInitializationEvent
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent
import net.minecraftforge.fml.common.event.FMLServerStartingEvent
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent
import net.minecraftforge.fml.relauncher.Side

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

@Mod(
    modid = MobSystemMod.MOD_ID,
    name = MobSystemMod.MOD_NAME,
    version = MobSystemMod.VERSION,
    dependencies = "required-after:borealis_multiblock;" +
        "after:borealis-ui;" +
        "after:waila",
    acceptableRemoteVersions = "*",
)
class MobSystemMod {
    /**
     * These steps run in the constructor, before any lifecycle handler, so the registered objects
     * are already on the bus when Forge posts the registry events they subscribe to.
     */
    init {
        INSTANCE = this
        MinecraftForge.EVENT_BUS.register(SoundRegistrar)
        MinecraftForge.EVENT_BUS.register(BlockRegistrar)
        MinecraftForge.EVENT_BUS.register(ItemRegistrar)
        MinecraftForge.EVENT_BUS.register(ShrinePotions)
        MinecraftForge.EVENT_BUS.register(PotionRegistrar)
    }

    @Mod.EventHandler
    fun preInit(event: FMLPreInitializationEvent) {
        LOG.info("[$MOD_ID] pre-init")
        AttributeCaps.raise(LOG)
        // The config must be loaded before applyConfig on the next line reads it.
        MobSystemConfig.load(event.suggestedConfigurationFile)
        // Applies the loaded config to the shrine potions.
        ShrinePotions.applyConfig()
        ModNetwork.bootstrap()
        // Entities and loot tables are both built from the same ALL_MOBS list, so the two
        // registrations stay in step.
        EntityRegistrar.registerAll(ALL_MOBS)
        LootFunctionRegistrar.registerAll()
        LootTableRegistrar.registerAll(ALL_MOBS)
        BlockRegistrar.registerTileEntity()
        // This is the first read of proxy, so the side proxy class is resolved and built here.
        proxy.preInit()
    }

    @Mod.EventHandler
    fun init(event: FMLInitializationEvent) {
        LOG.info("[$MOD_ID] init")
        proxy.init()
    }

    @Mod.EventHandler
    fun postInit(event: FMLPostInitializationEvent) {
        LOG.info("[$MOD_ID] post-init")
        proxy.postInit()
    }

    @Mod.EventHandler
    fun serverStarting(event: FMLServerStartingEvent) {
        proxy.serverStarting(event)
    }

    @Mod.EventHandler
    fun serverStopping(event: FMLServerStoppingEvent) {
        proxy.serverStopping(event)
    }

    companion object {
        const val MOD_ID = "borealis_expedition"
        /**
         * This string also names the logger below, so log output carries the same formatting
         * codes.
         */
        const val MOD_NAME = "§6Borealis§9 | §bExpedition"
        const val VERSION = "1.0.0"

        val LOG: Logger = LogManager.getLogger(MOD_NAME)

        /**
         * The loaded mod instance, set when the constructor runs.
         */
        lateinit var INSTANCE: MobSystemMod

        /**
         * Side-dispatching proxy, resolved on first access. On the client the side proxy is
         * `gg.selleria.mobsystem.client.proxy.ClientProxy`, on the server
         * `gg.selleria.mobsystem.server.proxy.ServerProxy`; if that class isn't on the
         * classpath we log it and fall back to [CommonProxy].
         */
        val proxy: CommonProxy by lazy {
            // The when covers both Side values, so no else branch is needed.
            val className = when (FMLCommonHandler.instance().side) {
                Side.CLIENT -> "gg.selleria.mobsystem.client.proxy.ClientProxy"
                Side.SERVER -> "gg.selleria.mobsystem.server.proxy.ServerProxy"
            }
            try {
                // The fallback applies only to ClassNotFoundException. A class that has no usable
                // no-arg constructor, or that is not a CommonProxy, throws out of the lazy
                // initializer instead.
                Class.forName(className).newInstance() as CommonProxy
            } catch (e: ClassNotFoundException) {
                LOG.info("[$MOD_ID] no side proxy '$className' on classpath; falling back to CommonProxy")
                CommonProxy()
            }
        }
    }
}
