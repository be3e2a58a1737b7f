// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client's player, world,
// connection and open screen, laid out at a fixed scaled window size.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** The open screen, or null. */
    public class_437 currentScreen;
    public final class_327 textRenderer = new class_327();
    /** The scaled window size screens are initialised at. */
    public int scaledWidth = 427, scaledHeight = 240;
    private class_634 networkHandler;

    /** getInstance */
    public static class_310 method_1551() { return INSTANCE; }

    /** setScreen: opens the screen and initialises it at the window's size (which fires
     *  ScreenEvents.AFTER_INIT); null closes the open screen. */
    public void method_1507(class_437 screen) {
        // The old screen is not told it closed, and null leaves no screen even without a world,
        // unlike the real client.
        currentScreen = screen;
        if (screen != null) screen.init(this, scaledWidth, scaledHeight);
    }

    /** getNetworkHandler: null while not joined */
    public class_634 method_1562() { return networkHandler; }

    /** Joins the server as its player: a client world of the player's dimension with the vanilla
     *  registries, and the client's player linked to the server player. No screen is open after. */
    public class_746 joinAs(class_3222 serverPlayer) {
        currentScreen = null;
        field_1687 = new class_638(serverPlayer.method_37908().method_27983(), class_5455.vanilla());
        field_1724 = new class_746(field_1687, serverPlayer);
        networkHandler = new class_634(new class_2535());
        return field_1724;
    }

    /** Renders one frame of the open screen with the mouse at (mouseX, mouseY); returns what it drew. */
    public class_332 render(int mouseX, int mouseY) {
        class_332 context = new class_332();
        if (currentScreen != null) currentScreen.method_25394(context, mouseX, mouseY, 0.0F);
        return context;
    }
}
