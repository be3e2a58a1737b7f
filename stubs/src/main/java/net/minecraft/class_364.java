// Stand-in for Minecraft's Element (intermediary class_364): something on a screen that takes input.
package net.minecraft;

public interface class_364 {

    /** mouseDragged: false when not handled */
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }
}
