// Stand-in for Fabric API's ServerPlayNetworking: server receivers by payload type, and sending a
// payload to a player: it is encoded with its registered codec and, when a client is joined as
// that player, decoded there and handed to the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

import java.util.HashMap;
import java.util.Map;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        PayloadTypeRegistry.playC2S().codec(type);
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = new class_9129(Unpooled.buffer(), player.method_56673());
        PayloadTypeRegistry.playS2C().codec(payload.method_56479()).encode(buf, payload);
        // Without a joined client the payload is dropped; otherwise handled at once, not later on
        // the client thread as in Fabric.
        if (player.field_13987.client != null)
            ClientPlayNetworking.receive(player.field_13987.client, payload.method_56479(), buf);
    }

    /** Decodes a payload the player's client sent and calls the server receiver of its type. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, class_8710.class_9154<?> type, class_9129 buf) {
        T payload = PayloadTypeRegistry.playC2S().<T>codec(type).decode(buf);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        if (handler != null) handler.receive(payload, () -> player);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_3222 player();
    }
}
