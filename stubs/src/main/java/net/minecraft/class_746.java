// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the client's own player,
// joined to the stand-in server as one of its players.
package net.minecraft;

public class class_746 extends class_1657 {
    /** The server's player object this client is joined as. */
    public final class_3222 serverPlayer;

    public class_746(class_1937 world, class_3222 serverPlayer) {
        super(world, serverPlayer.method_5477().getString());
        this.serverPlayer = serverPlayer;
        setUuid(serverPlayer.method_5667());
        setPermissionLevel(serverPlayer.getPermissionLevel());
        serverPlayer.field_13987.client = this;
    }

    /** closeHandledScreen: closes the client's open screen */
    @Override
    public void method_7346() {
        // Only closes the screen; Minecraft also tells the server.
        class_310.method_1551().method_1507(null);
    }
}
