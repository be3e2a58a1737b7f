// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225) with its Impl and WrapperLookup.
package net.minecraft;

import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_7225<T> {

    /** streamEntries */
    Stream<class_6880.class_6883<T>> method_42017();

    /** Stand-in for RegistryWrapper.Impl (intermediary class_7226). */
    interface class_7226<T> extends class_7225<T> {
        /** getOptional */
        default Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
            return method_42017().filter(e -> e.method_40237().equals(key)).findFirst();
        }
    }

    /** Stand-in for RegistryWrapper.WrapperLookup (intermediary class_7874). */
    interface class_7874 {
        /** getWrapperOrThrow */
        <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef);
    }

    static <T> T require(T value, Object what) {
        return Objects.requireNonNull(value, () -> "Missing registry: " + what);
    }
}
