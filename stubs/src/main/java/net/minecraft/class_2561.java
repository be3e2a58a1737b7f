// Stand-in for Minecraft's Text (intermediary class_2561). Translation keys resolve through the
// assets/*/lang/en_us.json files on the class path; a missing key reads as the key itself.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface class_2561 {

    String getString();

    /** literal */
    static class_5250 method_43470(String text) { return new class_5250(text, null, new Object[0]); }

    /** translatable */
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }

    /** translatable with arguments, formatted into the %s of the translation */
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }

    /** empty */
    static class_5250 method_43473() { return new class_5250("", null, new Object[0]); }

    /** The English language table read from every lang file on the class path. */
    final class Language {
        private static Map<String, String> table;

        private Language() {}

        /**
         * Only en_us files are read, once, and the table is kept for good; Minecraft's client
         * resolves keys in the selected language and reloads them with resource packs.
         */
        public static synchronized String translate(String key) {
            if (table == null) {
                Map<String, String> all = new HashMap<>();
                try {
                    for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                        readDir(url, all);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read the language files", e);
                }
                table = all;
            }
            return table.getOrDefault(key, key);
        }

        private static void readDir(URL assets, Map<String, String> into) throws Exception {
            if (assets.getProtocol().equals("file")) {
                java.io.File[] namespaces = new java.io.File(assets.toURI()).listFiles();
                if (namespaces == null) return;
                for (java.io.File ns : namespaces) {
                    java.io.File lang = new java.io.File(ns, "lang/en_us.json");
                    if (lang.isFile()) read(lang.toURI().toURL(), into);
                }
            } else if (assets.getProtocol().equals("jar")) {
                String jar = assets.getPath().substring(0, assets.getPath().indexOf("!/"));
                try (java.util.jar.JarFile file = new java.util.jar.JarFile(new java.io.File(new URL(jar).toURI()))) {
                    for (java.util.jar.JarEntry e : Collections.list(file.entries())) {
                        if (e.getName().matches("assets/[^/]+/lang/en_us\\.json"))
                            read(new URL("jar:" + jar + "!/" + e.getName()), into);
                    }
                }
            }
        }

        private static void read(URL url, Map<String, String> into) throws Exception {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject obj = new Gson().fromJson(reader, JsonObject.class);
                obj.entrySet().forEach(e -> into.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }
}
