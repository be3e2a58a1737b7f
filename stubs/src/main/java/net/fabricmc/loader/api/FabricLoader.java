// Stand-in for Fabric Loader's FabricLoader: the game and config folders and the mods present.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import java.nio.file.Path;

public interface FabricLoader {

    static FabricLoader getInstance() { return FabricLoaderImpl.INSTANCE; }

    Path getGameDir();

    /** The game folder + config. */
    Path getConfigDir();

    boolean isModLoaded(String id);

    boolean isDevelopmentEnvironment();
}
