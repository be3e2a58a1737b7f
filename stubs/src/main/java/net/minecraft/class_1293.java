// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect and its
// amplifier (0 is level I).
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effect;
    private final int amplifier;

    /**
     * Ignores duration, which Minecraft keeps.
     */
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> getEffectType() { return effect; }

    /** getAmplifier */
    public int method_5578() { return amplifier; }
}
