// Stand-in for Minecraft's ClientConnection (intermediary class_2535): the stand-in client has no
// network connection to close.
package net.minecraft;

public class class_2535 {
    /** disconnect */
    public void method_10747(class_2561 reason) {
    }
}
