package gg.selleria.mobsystem.client.render

import com.google.gson.JsonParser

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.client.render.shrine.ShrineGeoModel
import gg.selleria.mobsystem.client.render.shrine.ShrineTintModel
import gg.selleria.mobsystem.generated.ALL_MOBS
import gg.selleria.mobsystem.generated.VFX_MODELS

import javax.vecmath.Vector3f

import kotlin.math.abs
import kotlin.math.max

import net.minecraft.client.Minecraft
import net.minecraft.client.resources.IResourceManager
import net.minecraft.client.resources.IResourceManagerReloadListener
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.event.TextureStitchEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

import software.bernie.geckolib3.core.ConstantValue
import software.bernie.geckolib3.core.keyframe.BoneAnimation
import software.bernie.geckolib3.file.AnimationFile
import software.bernie.geckolib3.file.AnimationFileLoader
import software.bernie.geckolib3.file.GeoModelLoader
import software.bernie.geckolib3.geo.render.built.GeoBone
import software.bernie.geckolib3.geo.render.built.GeoCube
import software.bernie.geckolib3.geo.render.built.GeoModel
import software.bernie.geckolib3.geo.render.built.GeoQuad
import software.bernie.geckolib3.geo.render.built.GeoVertex
import software.bernie.geckolib3.resource.GeckoLibCache

/**
 * Reload listener that populates GeckoLib3's resource cache directly, reading models and animations
 * through a classpath-backed resource manager.
 */
object GeckoCacheLoader : IResourceManagerReloadListener {

    private val modelLoader = GeoModelLoader()
    private val animLoader = AnimationFileLoader()

    /**
     * GeckoLib models and animations rendered from code rather than for a mob; loaded alongside the
     * mob models.
     */
    private val BLOCK_MODELS: List<ResourceLocation> = listOf(
        ShrineGeoModel.MODEL,
        ShrineTintModel.MODEL,
    )
    private val BLOCK_ANIMATIONS: List<ResourceLocation> = listOf(
        ShrineGeoModel.ANIMATION,
    )

    /** Bone names ModelEngine reserves for its own runtime nodes; such bones are pruned on load. */
    private val RESERVED_BONE_NAMES: Set<String> =
        setOf("hitbox", "shadow", "mount", "seat", "driver", "nametag")

    /**
     * Per model id, the bones to hide when the mob is at rest: the bones held at a constant zero scale
     * in every rest clip (see [deriveRestHiddenBones]).
     */
    private val restHiddenBonesByModel = mutableMapOf<String, Set<String>>()
    /**
     * Unknown ids, and models with nothing hidden at rest, both give an empty set.
     */
    fun restHiddenBones(modelId: String): Set<String> = restHiddenBonesByModel[modelId] ?: emptySet()

    /**
     * Animated entity textures already registered with the texture manager, and the PNGs that ship an
     * `.mcmeta` and are queued for registration at the next block atlas stitch.
     */
    private val animatedTextures = mutableMapOf<ResourceLocation, AnimatedEntityTexture>()
    private val pendingAnimated = mutableSetOf<ResourceLocation>()

    /** How far the flat faces of a zero-thickness cube are pushed apart, in model pixels and in block units. */
    private const val ZERO_FACE_EPSILON_PIXELS = 0.03f
    /**
     * 0.03 / 16 = 0.001875 block units per face, so the two faces end up 0.00375 apart.
     */
    private const val ZERO_FACE_EPSILON = ZERO_FACE_EPSILON_PIXELS / 16f

    /** Geo models with no cube anywhere in their bone tree; see [hasGeometry]. */
    private val emptyGeoModels = mutableSetOf<ResourceLocation>()

    /**
     * Loads the geo models and animations of every mob, VFX and code-rendered model into GeckoLib's
     * cache, and queues the animated entity textures found on the way.
     */
    override fun func_110549_a(resourceManager: IResourceManager) {
        val cache = GeckoLibCache.getInstance()

        // Reset per-reload: a model must not carry a stale hidden-bone set or texture queue from a
        // previous load.
        restHiddenBonesByModel.clear()
        // The queue is rebuilt on each reload and is consumed at the next block atlas stitch.
        pendingAnimated.clear()
        emptyGeoModels.clear()

        // getDeclaredField throws when the field is absent, and nothing in this listener catches
        // it, so the whole reload stops there.
        val models = unsafeGet<MutableMap<ResourceLocation, GeoModel>>(cache, "geoModels")
        val anims = unsafeGet<MutableMap<ResourceLocation, AnimationFile>>(cache, "animations")

        val rm = ClasspathResourceManager(resourceManager)
        // Every mob model id plus the VFX model ids, without duplicates.
        val modelIds = (ALL_MOBS.mapNotNull { it.definition.modelId }.toSet() +
                VFX_MODELS).toSet()
        var geoLoaded = 0
        var animLoaded = 0
        for (id in modelIds) {
            val slots = probeSlotCount(id, rm)
            // probeSlotCount is at least 1, so a manifest with a single entry takes the un-indexed
            // path. A manifest with 3 entries loads id_0, id_1 and id_2.
            if (slots > 1) {
                // Several texture slots: a geo and a texture per indexed `id_<n>`.
                for (s in 0 until slots) {
                    if (loadGeo("${id}_$s", models, rm)) geoLoaded++
                    collectAnimatedTexture("${id}_$s", rm)
                }
            } else {
                // Single slot: the un-indexed `id` geo and texture.
                if (loadGeo(id, models, rm)) geoLoaded++
                collectAnimatedTexture(id, rm)
            }
            // Animations are loaded once per base id and keyed by it, whatever the slot count.
            if (loadAnimations(cache, id, anims, rm)) animLoaded++
        }
        // Code-rendered block models aren't mobs, so load them explicitly.
        for (loc in BLOCK_MODELS) if (loadGeoAt(loc, models, rm)) geoLoaded++
        for (loc in BLOCK_ANIMATIONS) if (loadAnimationsAt(cache, loc, anims, rm)) animLoaded++

        MobSystemMod.LOG.info(
            "[gecko-cache] populated {} geo + {} animation entries via classloader fallback",
            geoLoaded, animLoaded
        )
    }

    /** Queues the entity texture for animated registration when it ships an `.mcmeta` next to it. */
    private fun collectAnimatedTexture(textureId: String, rm: ClasspathResourceManager) {
        val png = ResourceLocation("borealis_expedition", "textures/entity/$textureId.png")
        val meta = ResourceLocation(png.func_110624_b(), png.func_110623_a() + ".mcmeta")
        // Only the presence of the .mcmeta is checked here; its contents are not read.
        if (rm.tryGetResource(meta) == null) return
        pendingAnimated.add(png)
    }

    @SubscribeEvent
    fun onTextureStitchPost(event: TextureStitchEvent.Post) {
        // Only react to the block atlas stitch.
        if (event.map != Minecraft.func_71410_x().func_147117_R()) return
        registerAnimatedTextures()
    }

    private fun registerAnimatedTextures() {
        // Before the texture manager exists, the queue is left as is for a later stitch.
        val textureManager = Minecraft.func_71410_x().func_110434_K()
            ?: return
        for (png in pendingAnimated) {
            // animatedTextures is never cleared, so a location registered in an earlier stitch is
            // not registered again.
            if (animatedTextures.containsKey(png)) continue
            try {
                // Drop whatever texture is bound to this location so ours is the one registered.
                textureManager.func_147645_c(png)
                val texture = AnimatedEntityTexture(png)
                val loaded = textureManager.func_110580_a(
                    png,
                    texture,
                )
                // pendingAnimated is not drained here. A location that failed stays queued and is
                // tried again at the next block atlas stitch.
                if (loaded) {
                    animatedTextures[png] = texture
                    MobSystemMod.LOG.info("[gecko-cache] animated texture registered for {}", png)
                } else {
                    MobSystemMod.LOG.warn("[gecko-cache] animated texture failed to load for {}", png)
                }
            } catch (e: Exception) {
                MobSystemMod.LOG.warn("[gecko-cache] animated texture registration failed for {}: {}", png, e.toString())
            }
        }
    }

    /**
     * Number of entries in the model's `.textures.json` manifest, at least 1; 1 when the manifest is
     * missing or can't be read.
     */
    private fun probeSlotCount(modelId: String, rm: ClasspathResourceManager): Int {
        val manifest = ResourceLocation("borealis_expedition", "textures/entity/$modelId.textures.json")
        val res = rm.tryGetResource(manifest) ?: return 1
        return try {
            val text = res.func_110527_b().bufferedReader().use { it.readText() }
            // An empty object still yields 1. Non-object JSON throws inside the try and also
            // yields 1.
            JsonParser().parse(text).asJsonObject.entrySet().size.coerceAtLeast(1)
        } catch (e: Exception) {
            1
        }
    }

    private fun loadGeo(
        modelId: String,
        models: MutableMap<ResourceLocation, GeoModel>,
        rm: ClasspathResourceManager,
    ): Boolean = loadGeoAt(
        ResourceLocation("borealis_expedition", "geo/$modelId.geo.json"), models, rm,
    )

    private fun loadGeoAt(
        geoLoc: ResourceLocation,
        models: MutableMap<ResourceLocation, GeoModel>,
        rm: ClasspathResourceManager,
    ): Boolean =
        try {
            // Entries are stored only after pruning, face separation and indexing all succeed. Any
            // exception leaves no cache entry for this location.
            val model = modelLoader.loadModel(rm, geoLoc)
            pruneReservedBones(geoLoc, model)
            separateCoplanarFaces(geoLoc, model)
            indexGeometry(geoLoc, model)
            models[geoLoc] = model
            true
        } catch (e: Exception) {
            MobSystemMod.LOG.warn("[gecko-cache] geo load failed for {}: {}", geoLoc, e.message)
            false
        }

    /** Removes bones named in [RESERVED_BONE_NAMES] (case-insensitive), together with their children. */
    private fun pruneReservedBones(
        geoLoc: ResourceLocation,
        model: GeoModel,
    ) {
        val removed = mutableListOf<String>()
        pruneReservedBones(model.topLevelBones, removed)
        if (removed.isNotEmpty()) {
            MobSystemMod.LOG.info("[gecko-cache] pruned ModelEngine-reserved bone(s) {} from {}", removed, geoLoc)
        }
    }

    private fun pruneReservedBones(
        bones: MutableList<GeoBone>,
        removed: MutableList<String>,
    ) {
        val it = bones.iterator()
        while (it.hasNext()) {
            val bone = it.next()
            if (bone.name.lowercase() in RESERVED_BONE_NAMES) {
                removed.add(bone.name)
                // Removing through the iterator avoids a concurrent modification while walking the
                // list. A removed bone's subtree goes with it without being visited.
                it.remove()
            } else {
                pruneReservedBones(bone.childBones, removed)
            }
        }
    }

    /**
     * For cubes that are flat along exactly one axis, moves the faces lying across that axis by
     * ±[ZERO_FACE_EPSILON] according to the side they face, so the front and back faces no longer
     * share one plane.
     */
    private fun separateCoplanarFaces(
        geoLoc: ResourceLocation,
        model: GeoModel,
    ) {
        var shifted = 0
        for (bone in model.topLevelBones) shifted += separateCoplanarFaces(bone)
        if (shifted > 0) {
            MobSystemMod.LOG.debug(
                "[gecko-cache] separated {} coplanar face(s) by {} px in {}", shifted, ZERO_FACE_EPSILON_PIXELS, geoLoc,
            )
        }
    }

    private fun separateCoplanarFaces(bone: GeoBone): Int {
        var shifted = 0
        for (cube in bone.childCubes) shifted += separateCubeFaces(cube)
        for (child in bone.childBones) shifted += separateCoplanarFaces(child)
        return shifted
    }

    private fun separateCubeFaces(cube: GeoCube): Int {
        // Cubes flat along two or three axes, or along none, are left untouched.
        val axis = zeroSizeAxis(cube.size) ?: return 0
        var shifted = 0
        for (quad in cube.quads) {
            if (quad == null) continue
            val offset = bigFaceOffset(quad, axis) ?: continue
            for (i in quad.vertices.indices) {
                val vertex = quad.vertices[i]
                val p = vertex.position
                val moved = Vector3f(p.x, p.y, p.z)
                when (axis) {
                    0 -> moved.x += offset
                    1 -> moved.y += offset
                    else -> moved.z += offset
                }
                // A new vector and a new vertex are built, so the original position object is not
                // mutated in place.
                quad.vertices[i] = GeoVertex(moved, vertex.textureU, vertex.textureV)
            }
            shifted++
        }
        return shifted
    }

    /** The single axis (0 = x, 1 = y, 2 = z) along which the cube has zero size; null for none or several. */
    private fun zeroSizeAxis(size: Vector3f): Int? {
        var found = -1
        if (size.x == 0f) found = 0
        if (size.y == 0f) {
            if (found >= 0) return null
            found = 1
        }
        if (size.z == 0f) {
            if (found >= 0) return null
            found = 2
        }
        return if (found >= 0) found else null
    }

    /**
     * The offset for a face whose normal points mainly along [axis], signed by that direction; null for
     * faces lying along the axis or without a usable normal.
     */
    private fun bigFaceOffset(quad: GeoQuad, axis: Int): Float? {
        if (quad.vertices.size < 3) return null
        val p0 = quad.vertices[0].position
        val p1 = quad.vertices[1].position
        val p2 = quad.vertices[2].position
        val ax = p1.x - p0.x
        val ay = p1.y - p0.y
        val az = p1.z - p0.z
        val bx = p2.x - p0.x
        val by = p2.y - p0.y
        val bz = p2.z - p0.z
        val normal = floatArrayOf(
            ay * bz - az * by,
            az * bx - ax * bz,
            ax * by - ay * bx,
        )
        val along = normal[axis]
        val across = max(abs(normal[(axis + 1) % 3]), abs(normal[(axis + 2) % 3]))
        // Faces lying along the flat axis have their normal across it and are skipped, as are
        // degenerate quads. For p0 = (0,0,0), p1 = (1,0,0), p2 = (0,1,0) the normal is (0,0,1); on
        // axis 2 that gives along = 1 and across = 0, so the offset is +ZERO_FACE_EPSILON.
        if (abs(along) <= 1e-9f || abs(along) <= across) return null
        return if (along > 0f) ZERO_FACE_EPSILON else -ZERO_FACE_EPSILON
    }

    /** False for geo models loaded without any cube, whose render pass can be skipped. */
    fun hasGeometry(location: ResourceLocation): Boolean = location !in emptyGeoModels

    /** Records models whose bone tree holds no cube in [emptyGeoModels]. */
    private fun indexGeometry(
        geoLoc: ResourceLocation,
        model: GeoModel,
    ) {
        // This runs after pruning, so a model whose only cubes sat under reserved bones counts as
        // empty.
        val renderableGeometry = model.topLevelBones.any(::hasCubes)
        if (!renderableGeometry) {
            emptyGeoModels.add(geoLoc)
            MobSystemMod.LOG.debug("[gecko-cache] {} has no cubes — its render pass is skipped", geoLoc)
        }
    }

    private fun hasCubes(bone: GeoBone): Boolean {
        if (bone.childCubes.isNotEmpty()) return true
        return bone.childBones.any(::hasCubes)
    }

    /** Clip names (case-insensitive) consulted by [deriveRestHiddenBones]. */
    private val REST_CLIP_NAMES: Set<String> =
        setOf(
            "idle", "waiting", "wait", "stand",
            "walk", "walking", "move", "moving", "run",
            "death", "dying", "die",
        )

    /**
     * The bones that every clip named in [REST_CLIP_NAMES] holds at a constant zero scale; empty when
     * the file is missing, has no such clip, or the clips share no such bone.
     */
    private fun deriveRestHiddenBones(
        animationFile: AnimationFile?,
    ): Set<String> {
        val all = animationFile?.allAnimations ?: return emptySet()
        val restClips = all.filter { it.animationName.lowercase() in REST_CLIP_NAMES }
        if (restClips.isEmpty()) return emptySet()
        var common: MutableSet<String>? = null
        for (clip in restClips) {
            val scaledZero = (clip.boneAnimations ?: emptyList())
                .filter { isConstantZeroScale(it) }
                .map { it.boneName }
                .toCollection(mutableSetOf())
            // The first clip seeds the set and each later clip intersects it. If idle zeroes {a,
            // b} and walk zeroes {b, c}, only b stays hidden.
            common = common?.apply { retainAll(scaledZero) } ?: scaledZero
            // Once no bone is common to the clips seen so far, the remaining clips cannot add one
            // back.
            if (common.isEmpty()) return emptySet()
        }
        return common ?: emptySet()
    }

    /** True when every scale keyframe on all three axes is a constant 0; false if any axis has no keyframes. */
    private fun isConstantZeroScale(bone: BoneAnimation): Boolean {
        val scale = bone.scaleKeyFrames ?: return false
        val axes = listOf(scale.xKeyFrames, scale.yKeyFrames, scale.zKeyFrames)
        // A bone scaled on only some axes is not treated as hidden, even when those axes sit at 0.
        if (axes.any { it.isNullOrEmpty() }) return false
        return axes.all { axis ->
            axis.all { frame ->
                val start = frame.startValue
                val end = frame.endValue
                // Both ends of every keyframe must be a ConstantValue of exactly 0. Any
                // non-constant expression means the bone counts as visible.
                start is ConstantValue && start.get() == 0.0 &&
                    end is ConstantValue && end.get() == 0.0
            }
        }
    }

    private fun loadAnimations(
        cache: GeckoLibCache,
        modelId: String,
        anims: MutableMap<ResourceLocation, AnimationFile>,
        rm: ClasspathResourceManager,
    ): Boolean {
        val animLoc = ResourceLocation("borealis_expedition", "animations/$modelId.animation.json")
        // Rest-hidden bones are derived only from an animation file that loaded successfully.
        if (!loadAnimationsAt(cache, animLoc, anims, rm)) return false

        val animationFile = anims[animLoc]
        val hidden = deriveRestHiddenBones(animationFile)
        if (hidden.isNotEmpty()) {
            // Hidden bones are keyed by the base model id, so every texture slot of that model
            // shares them.
            restHiddenBonesByModel[modelId] = hidden
            MobSystemMod.LOG.info("[gecko-cache] {} hides {} at rest (scale-0 in every rest clip)", modelId, hidden)
        }
        return true
    }

    /**
     * Loads an animation file into [anims] when the resource exists; false when it is missing or fails
     * to load.
     */
    private fun loadAnimationsAt(
        cache: GeckoLibCache,
        animLoc: ResourceLocation,
        anims: MutableMap<ResourceLocation, AnimationFile>,
        rm: ClasspathResourceManager,
    ): Boolean {
        // A missing file returns false without a warning; only a file that exists but fails to
        // load is logged.
        if (rm.tryGetResource(animLoc) == null) return false
        return try {
            val file = animLoader.loadAllAnimations(cache.parser, animLoc, rm)
            anims[animLoc] = file
            true
        } catch (e: Exception) {
            MobSystemMod.LOG.warn("[gecko-cache] animation load failed for {}: {}", animLoc, e.message)
            false
        }
    }

    // GeckoLib keeps its caches in private fields; read them reflectively so entries can be added directly.
    @Suppress("UNCHECKED_CAST")
    private fun <T> unsafeGet(target: Any, fieldName: String): T {
        // The field is looked up on GeckoLibCache itself, not on the runtime class of target.
        val f = GeckoLibCache::class.java.getDeclaredField(fieldName)
        f.isAccessible = true
        return f.get(target) as T
    }
}
