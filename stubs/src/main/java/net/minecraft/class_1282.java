// Stand-in for Minecraft's DamageSource (intermediary class_1282): what killed an entity.
package net.minecraft;

public class class_1282 {
    private final class_1297 attacker;

    public class_1282(class_1297 attacker) {
        this.attacker = attacker;
    }

    /** getAttacker: null for environmental damage */
    public class_1297 method_5529() { return attacker; }
}
