// Stand-in for Minecraft's Formatting (intermediary class_124): the colours and styles the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054, // YELLOW
    field_1060, // GREEN
    field_1061, // RED
    field_1067  // BOLD
}
