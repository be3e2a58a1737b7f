// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): a player on the server.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;

import java.util.UUID;

public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** networkHandler */
    public final class_3244 field_13987 = new class_3244(this);
    private final class_2985 advancements = new class_2985();

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID uuid) {
        super(world, name);
        this.field_13995 = server;
        setUuid(uuid);
    }

    /** teleportTo: the player moves to the target's world and position */
    public class_1297 method_5731(class_5454 target) {
        // Only the world and position change; the real teleport also moves the player between
        // worlds and notifies the client.
        setWorld(target.comp_2820());
        setPosition(target.pos().field_1352, target.pos().field_1351, target.pos().field_1350);
        return this;
    }

    /** getAdvancementTracker */
    public class_2985 method_14236() { return advancements; }

    /** updateLastActionTime */
    public void method_14234() {}

    /** Breaks a block as the player's interaction manager does and fires PlayerBlockBreakEvents.AFTER. */
    public boolean breakBlock(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);
        class_2586 blockEntity = method_37908().method_8321(pos);
        boolean broken = method_37908().method_22352(pos, true);
        if (broken)
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(method_37908(), this, pos, state, blockEntity);
        return broken;
    }
}
