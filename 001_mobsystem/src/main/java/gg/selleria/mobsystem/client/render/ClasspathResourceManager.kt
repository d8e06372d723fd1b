package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.MobSystemMod
import net.minecraft.client.resources.IResource
import net.minecraft.client.resources.IResourceManager
import net.minecraft.util.ResourceLocation
import java.io.FileNotFoundException

/**
 * Wraps the live [IResourceManager] and additionally resolves `assets/...` paths that ship in the
 * mod jar.
 */
class ClasspathResourceManager(private val delegate: IResourceManager) : IResourceManager by delegate {

    /** Looks a resource up without throwing, for callers that treat absence as optional. */
    fun tryGetResource(location: ResourceLocation): IResource? = try {
        // Any failure, including the delegate not finding the resource, becomes null.
        func_110536_a(location)
    } catch (e: Exception) {
        null
    }

    /**
     * Resolves from the mod jar first, falling back to the live manager for anything not bundled.
     */
    override fun func_110536_a(location: ResourceLocation): IResource {
        val classpathPath = "/assets/${location.func_110624_b()}/${location.func_110623_a()}"
        val classpathStream = MobSystemMod::class.java.getResourceAsStream(classpathPath)
        if (classpathStream != null) {
            // The bytes are read eagerly so the jar stream is closed before returning; a bundled
            // copy shadows every resource pack copy.
            val bytes = classpathStream.use { it.readBytes() }
            return ByteArrayResource(location, bytes)
        }

        return delegate.func_110536_a(location)
    }

    /** All copies of [location] across resource packs, or the jar-bundled one when no pack has it. */
    override fun func_135056_b(location: ResourceLocation): MutableList<IResource> {
        // The delegate throws when no pack has the resource; that counts as an empty list.
        val delegates = try {
            delegate.func_135056_b(location)
        } catch (e: FileNotFoundException) {
            mutableListOf()
        }
        // The delegate's list is extended in place and returned; the jar copy is added only when
        // no pack has one.
        if (delegates.isEmpty()) {
            val resource = tryGetResource(location)
            if (resource != null) delegates.add(resource)
        }
        return delegates
    }

    override fun func_135055_a(): Set<String> = delegate.func_135055_a()
}
