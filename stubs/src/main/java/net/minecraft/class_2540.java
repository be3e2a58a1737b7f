// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540) over a Netty ByteBuf: strings,
// numbers, booleans, collections, maps and NBT compounds.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public boolean readBoolean() { return buf.readBoolean(); }

    public int readInt() { return buf.readInt(); }

    public float readFloat() { return buf.readFloat(); }

    /** writeBoolean */
    public class_2540 method_52964(boolean value) { buf.writeBoolean(value); return this; }

    /** writeInt */
    public class_2540 method_53002(int value) { buf.writeInt(value); return this; }

    /** writeFloat */
    public class_2540 method_52941(float value) { buf.writeFloat(value); return this; }

    /** writeString */
    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length goes out as a four-byte int; Minecraft writes a VarInt length, so these bytes
        // differ from its wire format.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /** readString */
    public String method_19772() {
        // No length limit is checked, unlike Minecraft, which rejects strings longer than its
        // 32767-character default.
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeCollection */
    public <T> void method_34062(Collection<T> values, class_9142<? super class_2540, T> writer) {
        // Sizes are four-byte ints here, not VarInts as in Minecraft.
        buf.writeInt(values.size());
        for (T value : values) writer.encode(this, value);
    }

    /** readList */
    public <T> List<T> method_34066(class_9141<? super class_2540, T> reader) {
        int size = buf.readInt();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(reader.decode(this));
        return list;
    }

    /** writeMap */
    public <K, V> void method_34063(Map<K, V> map, class_9142<? super class_2540, K> keyWriter, class_9142<? super class_2540, V> valueWriter) {
        buf.writeInt(map.size());
        map.forEach((k, v) -> {
            keyWriter.encode(this, k);
            valueWriter.encode(this, v);
        });
    }

    /** readMap */
    public <K, V> Map<K, V> method_34067(class_9141<? super class_2540, K> keyReader, class_9141<? super class_2540, V> valueReader) {
        int size = buf.readInt();
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < size; i++) map.put(keyReader.decode(this), valueReader.decode(this));
        return map;
    }

    /** writeNbt */
    public class_2540 method_10794(class_2520 nbt) {
        writeValue(nbt);
        return this;
    }

    /** readNbt */
    public class_2487 method_10798() {
        return (class_2487) readValue();
    }

    /**
     * This is a tagged layout of the stub's own, not Minecraft's NBT encoding; a null element
     * throws here, where Minecraft writes an end tag.
     */
    private void writeValue(Object v) {
        if (v instanceof Boolean b) { buf.writeByte(1); buf.writeBoolean(b); }
        else if (v instanceof Integer i) { buf.writeByte(3); buf.writeInt(i); }
        else if (v instanceof Double d) { buf.writeByte(6); buf.writeDouble(d); }
        else if (v instanceof String s) { buf.writeByte(8); method_10814(s); }
        else if (v instanceof class_2487 c) {
            buf.writeByte(10);
            buf.writeInt(c.entries().size());
            c.entries().forEach((k, value) -> { method_10814(k); writeValue(value); });
        } else throw new IllegalArgumentException("Cannot write " + v);
    }

    private Object readValue() {
        byte type = buf.readByte();
        switch (type) {
            case 1: return buf.readBoolean();
            case 3: return buf.readInt();
            case 6: return buf.readDouble();
            case 8: return method_19772();
            case 10:
                class_2487 c = new class_2487();
                int size = buf.readInt();
                for (int i = 0; i < size; i++) c.entries().put(method_19772(), readValue());
                return c;
            default: throw new IllegalStateException("Unknown NBT type " + type);
        }
    }
}
