package fox.mods.access_denied;

import fox.mods.access_denied.requirements.DimensionRequirementsLoader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod as the game does, in the stand-in game: the given companion mods installed, the
 * main then the client entrypoints, then the server. Each test class runs in a JVM of its own, so
 * this happens once a class.
 */
public final class TestGame {
    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve(Constants.MOD_ID);
    private static MinecraftServer server;

    private TestGame() {}

    public static MinecraftServer start(String... installedMods) {
        // The folder is cleared only before the first launch in this JVM. Later calls return the
        // running server and leave the files alone.
        if (server == null) clearConfig();
        return launch(installedMods);
    }

    /** Starts the game on the config folder as it stands, so the mod's own start loads its files. */
    public static MinecraftServer launch(String... installedMods) {
        if (server == null) {
            // Mods must be installed before launch runs the entrypoints. Mods passed once the
            // server exists are ignored.
            for (String mod : installedMods) FabricLoaderImpl.INSTANCE.installMod(mod);
            FabricLoaderImpl.INSTANCE.launch(true);
            server = new MinecraftServer();
        }
        return server;
    }

    /** A player joined to the server with a client of its own, connected before the join event. */
    public static class_746 joinWithClient(String name, int permissionLevel) {
        // joinAs is the connect callback, so the client is connected before the join event fires.
        server.join(name, permissionLevel, class_310.method_1551()::joinAs);
        return class_310.method_1551().field_1724;
    }

    /** Replaces the requirement files by the given JSON texts (file name = index) and reloads them. */
    public static void requirements(String... files) {
        // The old files go first, so earlier tests never leak in. With no texts the folder is left
        // empty and nothing is loaded.
        clearConfig();
        try {
            // Two texts become 0.json and 1.json.
            for (int i = 0; i < files.length; i++) Files.writeString(CONFIG.resolve(i + ".json"), files[i]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        DimensionRequirementsLoader.loadRequirements();
    }

    public static void clearConfig() {
        try {
            // The folder is created first, because Files.list fails on a folder that does not
            // exist. Only plain files can be removed, and a non-empty subfolder makes Files.delete
            // throw.
            Files.createDirectories(CONFIG);
            try (Stream<Path> files = Files.list(CONFIG)) {
                for (Path file : files.toList()) Files.delete(file);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
