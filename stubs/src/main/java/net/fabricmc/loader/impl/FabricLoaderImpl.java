// Stand-in for Fabric Loader: reads the fabric.mod.json files on the class path and calls their
// entrypoints. The game folder is the working folder, or the folder the system property
// fabric.gameDir names. The mods present are those with a fabric.mod.json, the game and the
// loader, and those the host installs with installMod (a test or the example).
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final List<JsonObject> mods = new ArrayList<>();
    /**
     * Counts fabric-api as loaded even when absent, unlike Fabric Loader.
     */
    private final Set<String> modIds = new HashSet<>(Set.of("minecraft", "fabricloader", "fabric-api", "java"));

    private FabricLoaderImpl() {
        try {
            for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = new Gson().fromJson(reader, JsonObject.class);
                    mods.add(mod);
                    modIds.add(mod.get("id").getAsString());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the mods' fabric.mod.json", e);
        }
    }

    /** The host says that this mod is installed. */
    public void installMod(String id) { modIds.add(id); }

    /** Starts the mods: the main entrypoints, then on a client the client entrypoints. */
    public void launch(boolean client) {
        invokeEntrypoints("main");
        if (client) invokeEntrypoints("client");
    }

    public void invokeEntrypoints(String key) {
        for (JsonObject mod : mods) {
            if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(key)) continue;
            // Entries must be class-name strings; Fabric Loader also accepts objects naming a
            // value and adapter.
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                try {
                    Object instance = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    if (key.equals("main")) ((ModInitializer) instance).onInitialize();
                    else ((ClientModInitializer) instance).onInitializeClient();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot start entrypoint " + entry, e);
                }
            }
        }
    }

    @Override
    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "")).toAbsolutePath();
    }

    @Override
    public Path getConfigDir() { return getGameDir().resolve("config"); }

    @Override
    public boolean isModLoaded(String id) { return modIds.contains(id); }

    @Override
    public boolean isDevelopmentEnvironment() { return Boolean.getBoolean("fabric.development"); }
}
