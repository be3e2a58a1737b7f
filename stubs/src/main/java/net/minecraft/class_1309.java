// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health, status effects, jumping
// and dying.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private float health = 20.0F;
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** getHealth */
    public float method_6032() { return health; }

    public void setHealth(float health) { this.health = health; }

    public void addStatusEffect(class_1293 effect) { effects.put(effect.getEffectType(), effect); }

    /** getStatusEffect: null when the effect is not active */
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }

    /** jump */
    public void method_6043() {
        class_243 v = method_18798();
        // Jump boost and sprint push are left out, unlike Minecraft.
        method_18800(v.field_1352, 0.42, v.field_1350);
    }

    /** onDeath: on the server fires ServerLivingEntityEvents.AFTER_DEATH */
    public void method_6078(class_1282 source) {
        health = 0;
        if (!method_37908().method_8608())
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }
}
