// Stand-in for Fabric API's AttachmentType: an id, an initializer and, for persistent
// attachments, the codec the game saves the value with.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A second type with the same id replaces the first in this stub's lookup, where Fabric refuses a
 * duplicate id.
 */
public final class AttachmentType<A> {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new HashMap<>();

    private final class_2960 identifier;
    private final Supplier<A> initializer;
    private final Codec<A> persistenceCodec;

    AttachmentType(class_2960 identifier, Supplier<A> initializer, Codec<A> persistenceCodec) {
        this.identifier = identifier;
        this.initializer = initializer;
        this.persistenceCodec = persistenceCodec;
        TYPES.put(identifier, this);
    }

    public static AttachmentType<?> byId(class_2960 id) { return TYPES.get(id); }

    public class_2960 identifier() { return identifier; }

    public Supplier<A> initializer() { return initializer; }

    public Codec<A> persistenceCodec() { return persistenceCodec; }

    @SuppressWarnings("unchecked")
    public A cast(Object value) { return (A) value; }

    public Object encode(Object value) { return persistenceCodec.encode(cast(value)); }
}
