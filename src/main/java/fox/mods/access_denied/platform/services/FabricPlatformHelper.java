/*
 * Answers platform questions by delegating to the Fabric loader, and derives the mod's config
 * folder from the loader's config folder.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.Constants;

import java.io.File;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Fabric platform services through FabricLoader; the config folder is the game's config folder +
 * the mod id.
 */
public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public File configDir() {
        // Built from configDirPath so the File and Path forms always name the same folder.
        return configDirPath().toFile();
    }

    @Override
    public Path configDirPath() {
        // Only resolves the path; nothing here creates the folder.
        return FabricLoader.getInstance().getConfigDir().resolve(Constants.MOD_ID);
    }
}
