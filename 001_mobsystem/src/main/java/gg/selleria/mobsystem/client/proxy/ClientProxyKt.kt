package gg.selleria.mobsystem.client.proxy

/**
 * Dev flag, true in deobfuscated (development) environments. Read once at
 * class-load; selects the diagnostic renderers instead of the regular ones.
 */
internal val DEV_GL_DIAGNOSTIC: Boolean = net.minecraftforge.fml.relauncher.FMLLaunchHandler.isDeobfuscatedEnvironment()
