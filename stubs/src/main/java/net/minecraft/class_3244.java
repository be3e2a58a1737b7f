// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): the player's
// connection; it knows the client joined as this player, if any.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;
    public class_746 client;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    /** disconnect */
    public void method_52396(class_2561 reason) {
        // Only drops the player from the list; no packet or leave message.
        player.field_13995.method_3760().method_14571().remove(player);
    }
}
