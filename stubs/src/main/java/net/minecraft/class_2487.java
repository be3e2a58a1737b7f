// Stand-in for Minecraft's NbtCompound (intermediary class_2487): typed values by key. A missing
// key reads as 0; contains(key, type) checks the type id (3 int, 6 double, 1 boolean/byte, 8
// string, 10 compound).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    /** CODEC: a compound saves as a copy of itself. */
    public static final Codec<class_2487> field_25128 = new Codec<>() {
        @Override
        public Object encode(class_2487 value) { return value.copy(); }

        @Override
        public class_2487 decode(Object saved) { return ((class_2487) saved).copy(); }
    };

    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getType() { return 10; }

    private static byte typeOf(Object v) {
        if (v instanceof Boolean || v instanceof Byte) return 1;
        if (v instanceof Integer) return 3;
        if (v instanceof Double) return 6;
        if (v instanceof String) return 8;
        return ((class_2520) v).getType();
    }

    /** putDouble */
    public void method_10549(String key, double value) { values.put(key, value); }

    /** putInt */
    public void method_10569(String key, int value) { values.put(key, value); }

    /** putBoolean */
    public void method_10556(String key, boolean value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    /** put */
    public class_2520 method_10566(String key, class_2520 element) {
        Object old = values.put(key, element);
        return old instanceof class_2520 e ? e : null;
    }

    /** getDouble */
    public double method_10574(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0.0;
    }

    /** getInt */
    public int method_10550(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    /** getCompound: a new empty compound when missing */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** contains(key, type) */
    public boolean method_10573(String key, int type) {
        Object v = values.get(key);
        // Type 99, which the real NbtCompound matches against any number, never matches here, as
        // no value reports that id.
        return v != null && typeOf(v) == type;
    }

    /** getKeys */
    public Set<String> method_10541() { return values.keySet(); }

    public Map<String, Object> entries() { return values; }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2520 e ? e.copy() : v));
        return copy;
    }
}
