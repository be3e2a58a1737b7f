// Stand-in for Minecraft's AdvancementProgress (intermediary class_167).
package net.minecraft;

public class class_167 {
    private final boolean done;

    public class_167(boolean done) {
        this.done = done;
    }

    /** isDone */
    public boolean method_740() { return done; }
}
