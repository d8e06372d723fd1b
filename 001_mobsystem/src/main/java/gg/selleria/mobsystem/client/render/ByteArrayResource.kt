/*
 * Serves a fixed byte payload as a resource with no metadata sections, one that is never reported
 * as having metadata.
 */
package gg.selleria.mobsystem.client.render

import java.io.ByteArrayInputStream
import java.io.InputStream
import net.minecraft.client.resources.IResource
import net.minecraft.client.resources.data.IMetadataSection
import net.minecraft.util.ResourceLocation

/** An [IResource] that serves a fixed byte payload for a fixed location. */
internal class ByteArrayResource(
    private val location: ResourceLocation,
    private val bytes: ByteArray,
) : IResource {
    override fun func_177241_a(): ResourceLocation = location
    /**
     * Each call returns a fresh stream over the same bytes, so the resource can be read more than
     * once.
     */
    override fun func_110527_b(): InputStream = ByteArrayInputStream(bytes)
    override fun func_110528_c(): Boolean = false
    override fun <T : IMetadataSection> func_110526_a(sectionName: String?): T? = null
    override fun func_177240_d(): String = "mobsystem-classpath"
    override fun close() = Unit
}
