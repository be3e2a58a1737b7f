// Stand-in for Minecraft's CommandManager (intermediary class_2170).
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class class_2170 {

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** Stand-in for CommandManager.RegistrationEnvironment (intermediary class_5364). */
    public enum class_5364 {
        /**
         * Minecraft also has DEDICATED and INTEGRATED.
         */
        ALL
    }
}
