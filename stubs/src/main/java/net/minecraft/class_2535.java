// Stand-in for Minecraft's ClientConnection (intermediary class_2535): records why it was closed.
package net.minecraft;

public class class_2535 {
    /** The reason given to disconnect, or null while connected. */
    public class_2561 disconnectReason;

    /** disconnect */
    public void method_10747(class_2561 reason) {
        disconnectReason = reason;
    }
}
