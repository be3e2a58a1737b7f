// Stand-in for Minecraft's GameMenuScreen (intermediary class_433): the pause menu, with a Back to
// Game button when its menu is shown.
package net.minecraft;

public class class_433 extends class_437 {
    private final boolean showMenu;

    public class_433(boolean showMenu) {
        super(class_2561.method_43471(showMenu ? "menu.game" : "menu.paused"));
        this.showMenu = showMenu;
    }

    @Override
    protected void method_25426() {
        // Minecraft's pause menu adds many more buttons than this one.
        if (showMenu)
            method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToGame"), b -> method_25419())
                    .method_46434(field_22789 / 2 - 102, field_22790 / 4 + 8, 204, 20).method_46431());
    }
}
