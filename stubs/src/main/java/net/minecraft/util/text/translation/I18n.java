// Stand-in for Minecraft 1.12.2 (net.minecraft.util.text.translation.I18n): no registry serves Minecraft.
package net.minecraft.util.text.translation;

import java.io.File;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Translates with every assets/&lt;ns&gt;/lang/en_us.lang found on the class path (directories and jars). */
public class I18n {
    private static Map<String, String> table;

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        Map<String, String> t = new HashMap<>();
        Set<String> jars = new LinkedHashSet<>();
        try {
            for (Enumeration<URL> e = I18n.class.getClassLoader().getResources("assets"); e.hasMoreElements(); ) {
                URL u = e.nextElement();
                if ("jar".equals(u.getProtocol())) jars.add(((JarURLConnection) u.openConnection()).getJarFileURL().getFile());
                if (!"file".equals(u.getProtocol())) continue;
                File[] ns = new File(u.toURI()).listFiles();
                if (ns != null) for (File d : ns) {
                    File f = new File(d, "lang/en_us.lang");
                    if (f.isFile()) try (InputStream in = new FileInputStream(f)) { load(in, t); }
                }
            }
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) if (entry.endsWith(".jar")) jars.add(entry);
            for (String jar : jars) {
                if (!new File(jar).isFile()) continue;
                try (ZipFile z = new ZipFile(jar)) {
                    for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                        ZipEntry ze = en.nextElement();
                        if (ze.getName().matches("assets/[^/]+/lang/en_us\\.lang"))
                            try (InputStream in = z.getInputStream(ze)) { load(in, t); }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException ignored) {
        }
        return table = t;
    }

    private static void load(InputStream in, Map<String, String> t) throws IOException {
        for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
            if (line.isEmpty() || line.charAt(0) == '#') continue;
            int i = line.indexOf('=');
            // Stores values exactly as written; Minecraft's LanguageMap rewrites %d and %f codes
            // to %s when loading, so numeric patterns format differently.
            if (i > 0) t.put(line.substring(0, i), line.substring(i + 1));
        }
    }

    public static String func_74838_a(String key) { return table().getOrDefault(key, key); }

    public static String func_74837_a(String key, Object... args) {
        String pattern = func_74838_a(key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }
}
