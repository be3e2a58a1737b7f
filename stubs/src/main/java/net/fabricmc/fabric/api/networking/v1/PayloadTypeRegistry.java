// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, per direction.
// Registering a type twice in one direction fails, as in Fabric.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.HashMap;
import java.util.Map;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("C2S");
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("S2C");

    private final String direction;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() { return PLAY_C2S; }

    public static PayloadTypeRegistry<class_9129> playS2C() { return PLAY_S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null)
            throw new IllegalArgumentException("Packet type " + id + " is already registered in " + direction);
    }

    /** The codec of a registered type; fails for a type that is not registered in this direction. */
    @SuppressWarnings("unchecked")
    public <T> class_9139<? super B, T> codec(class_8710.class_9154<?> id) {
        class_9139<? super B, ?> codec = codecs.get(id);
        if (codec == null)
            throw new IllegalArgumentException("Payload type " + id.id() + " is not registered in " + direction);
        return (class_9139<? super B, T>) codec;
    }
}
