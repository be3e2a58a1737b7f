// Stand-in for Minecraft's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 {

    /** asItem */
    public class_1792 method_8389() { return this; }

    /** getDefaultStack */
    public class_1799 method_7854() { return new class_1799(this); }

    /** getName: the item's translation */
    public class_2561 method_7864(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return class_2561.method_43471("item." + id.method_12836() + "." + id.method_12832());
    }

    /** useOnBlock: a plain item does nothing */
    public class_1269 method_7884(class_1838 context) { return class_1269.PASS; }
}
