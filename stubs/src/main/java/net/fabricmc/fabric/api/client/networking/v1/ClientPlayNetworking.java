// Stand-in for Fabric API's ClientPlayNetworking: client receivers by payload type, and sending a
// payload to the server as the client's player, through the payload's registered codec.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

import java.util.HashMap;
import java.util.Map;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        PayloadTypeRegistry.playS2C().codec(type);
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_8710 payload) {
        // With no player in game this fails on null; Fabric throws IllegalStateException.
        class_746 player = class_310.method_1551().field_1724;
        class_9129 buf = new class_9129(Unpooled.buffer(), player.method_56673());
        PayloadTypeRegistry.playC2S().codec(payload.method_56479()).encode(buf, payload);
        // Handled at once in the caller's thread; Fabric runs receivers later on the server
        // thread.
        ServerPlayNetworking.receive(player.serverPlayer, payload.method_56479(), buf);
    }

    /** Decodes a payload the server sent and calls the client receiver of its type. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_746 player, class_8710.class_9154<?> type, class_9129 buf) {
        T payload = PayloadTypeRegistry.playS2C().<T>codec(type).decode(buf);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        if (handler != null) handler.receive(payload, () -> player);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_746 player();
    }
}
