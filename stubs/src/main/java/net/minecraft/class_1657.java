// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): name, experience level,
// inventory, permission level and the messages it was sent (chat and action bar).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    /** experienceLevel */
    public int field_7520;
    private final String name;
    private final class_1661 inventory = new class_1661();
    private int permissionLevel;
    public final List<class_2561> chat = new ArrayList<>();
    public final List<class_2561> actionBar = new ArrayList<>();

    public class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    /** getInventory */
    public class_1661 method_31548() { return inventory; }

    public void setPermissionLevel(int level) { permissionLevel = level; }

    public int getPermissionLevel() { return permissionLevel; }

    @Override
    public boolean method_5687(int level) { return permissionLevel >= level; }

    /** sendMessage: to the action bar when overlay is true, else to chat */
    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    /** closeHandledScreen */
    public void method_7346() {
    }
}
