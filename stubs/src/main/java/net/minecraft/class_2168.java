// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command.
package net.minecraft;

public class class_2168 {
    private final class_1297 entity;
    private final int permissionLevel;

    public class_2168(class_1297 entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    /** getEntity: null for the console */
    public class_1297 method_9228() { return entity; }

    /** hasPermissionLevel */
    public boolean method_9259(int level) { return permissionLevel >= level; }
}
