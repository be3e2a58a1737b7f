package fox.mods.access_denied.platform.services;

import java.io.File;
import java.nio.file.Path;

/**
 * Abstracción de servicios específicos de la plataforma.
 */
public interface IPlatformHelper {

    /**
     * Nombre de la plataforma actual.
     */
    String getPlatformName();

    /**
     * Verifica si un mod con el ID dado está cargado en esta plataforma.
     *
     * @param modId ID del mod a comprobar (e.g. "ftbquests").
     * @return {@code true} si el mod está activo.
     */
    boolean isModLoaded(String modId);

    /**
     * Indica si el entorno de ejecución es un entorno de desarrollo (no producción).
     */
    boolean isDevelopmentEnvironment();

    /**
     * Nombre del entorno de ejecución: "development" o "production".
     */
    default String getEnvironmentName() {
        // Returns one of exactly two fixed strings, based only on isDevelopmentEnvironment. If an
        // implementation overrode this separately, the two could disagree.
        return isDevelopmentEnvironment() ? "development" : "production";
    }

    /**
     * Directorio de configuración.
     */
    File configDir();

    /**
     * {@link java.nio.file.Path} al directorio de configuración.
     */
    Path configDirPath();
}
