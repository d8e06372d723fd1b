// Stand-in for Minecraft 1.12.2 (net.minecraft.client.resources.SimpleReloadableResourceManager): no registry serves Minecraft.
// The only resource pack is the class path: `ns:path` is read from `assets/ns/path`. reload() (what
// Minecraft.func_110436_a runs) calls every registered listener in registration order; registering does not call it.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IReloadableResourceManager {
    private final List<IResourceManagerReloadListener> field_110546_b = new ArrayList<>();

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : SimpleReloadableResourceManager.class.getClassLoader();
    }

    private static String path(ResourceLocation l) { return "assets/" + l.func_110624_b() + "/" + l.func_110623_a(); }

    @Override public IResource func_110536_a(ResourceLocation location) throws IOException {
        URL url = loader().getResource(path(location));
        if (url == null) throw new FileNotFoundException(location.toString());
        return new UrlResource(location, url);
    }

    @Override public List<IResource> func_135056_b(ResourceLocation location) throws IOException {
        List<IResource> all = new ArrayList<>();
        for (URL u : Collections.list(loader().getResources(path(location)))) all.add(new UrlResource(location, u));
        if (all.isEmpty()) throw new FileNotFoundException(location.toString());
        return all;
    }

    /** Namespaces under `assets/` in the class path's directories and jars. */
    @Override public Set<String> func_135055_a() {
        Set<String> out = new TreeSet<>();
        // The game asks its loaded packs; this scans class path folders and jars, and any read
        // error stops the scan, returning what was found.
        try {
            for (URL u : Collections.list(loader().getResources("assets")))
                if ("file".equals(u.getProtocol())) {
                    File[] dirs = new File(u.toURI()).listFiles(File::isDirectory);
                    if (dirs != null) for (File d : dirs) out.add(d.getName());
                }
            for (String e : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (!e.endsWith(".jar") || !new File(e).isFile()) continue;
                try (ZipFile z = new ZipFile(e)) {
                    for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                        String[] p = en.nextElement().getName().split("/");
                        if (p.length > 2 && p[0].equals("assets")) out.add(p[1]);
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException ignored) {
        }
        return out;
    }

    /**
     * The game also runs the new listener once right away.
     */
    @Override public void func_110542_a(IResourceManagerReloadListener listener) { field_110546_b.add(listener); }

    public void reload() {
        for (IResourceManagerReloadListener l : new ArrayList<>(field_110546_b)) l.func_110549_a(this);
    }

    private static final class UrlResource implements IResource {
        private final ResourceLocation location;
        private final URL url;
        private InputStream open;

        UrlResource(ResourceLocation location, URL url) { this.location = location; this.url = url; }

        @Override public ResourceLocation func_177241_a() { return location; }

        @Override public InputStream func_110527_b() {
            try {
                return open = url.openStream();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }

        /**
         * No metadata here: this is always false and the next method always null; the game reads
         * the resource's .mcmeta sections.
         */
        @Override public boolean func_110528_c() { return false; }

        @Override public <T extends IMetadataSection> T func_110526_a(String sectionName) { return null; }

        @Override public String func_177240_d() { return "classpath"; }

        @Override public void close() throws IOException { if (open != null) open.close(); }
    }
}
