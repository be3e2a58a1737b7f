// Stand-in for Minecraft's TextRenderer (intermediary class_327): only the type; texts are not measured.
package net.minecraft;

public class class_327 {
}
