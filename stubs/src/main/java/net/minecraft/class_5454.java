// Stand-in for Minecraft's TeleportTarget (intermediary class_5454): a world and a position.
package net.minecraft;

/**
 * Minecraft's TeleportTarget also carries velocity, yaw and pitch; this one has only a world and a
 * position.
 */
public record class_5454(class_3218 comp_2820, class_243 pos) {
}
