// Stand-in for Minecraft's PacketEncoder (intermediary class_9142): writes a value to a buffer.
package net.minecraft;

@FunctionalInterface
public interface class_9142<B, T> {
    void encode(B buf, T value);
}
