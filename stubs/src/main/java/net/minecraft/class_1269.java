// Stand-in for Minecraft's ActionResult (intermediary class_1269).
package net.minecraft;

public enum class_1269 {
    SUCCESS, PASS, FAIL;

    /** isAccepted */
    public boolean method_23665() { return this == SUCCESS; }
}
