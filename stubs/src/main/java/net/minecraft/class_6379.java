// Stand-in for Minecraft's Selectable (intermediary class_6379): something narration can select.
package net.minecraft;

/**
 * Empty here; Minecraft's Selectable requires getType and narration.
 */
public interface class_6379 {
}
