// Stand-in for Minecraft's MutableText (intermediary class_5250): a literal or a translation
// with its arguments, followed by appended texts. Formatting is kept but does not change the string.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Set;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** append(Text) */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** append(String) */
    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    /** formatted(Formatting) */
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    /** formatted(Formatting...) */
    public class_5250 method_27695(class_124... formats) {
        for (class_124 f : formats) method_27692(f);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (literal != null) {
            sb.append(literal);
        } else {
            String pattern = class_2561.Language.translate(key);
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++)
                shown[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
            try {
                // String.format accepts every Java conversion, such as %d, whereas Minecraft's own
                // translation parser accepts only %s, numbered %s and %%, and shows the bare
                // pattern for anything else.
                sb.append(args.length == 0 ? pattern : String.format(pattern, shown));
            } catch (IllegalFormatException e) {
                sb.append(pattern);
            }
        }
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override
    public String toString() { return getString(); }
}
