// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a registered value and its key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {

    T value();

    /** getKey */
    Optional<class_5321<T>> method_40230();

    /** Stand-in for RegistryEntry.Reference (intermediary class_6883): an entry with its key. */
    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
        /** registryKey */
        public class_5321<T> method_40237() { return key; }

        @Override
        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
    }
}
