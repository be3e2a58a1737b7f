// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots, 4 armor slots
// and the offhand.
package net.minecraft;

import java.util.List;

public class class_1661 {
    /** main */
    public final class_2371<class_1799> field_7547 = class_2371.ofSize(36, class_1799.field_8037);
    /** armor */
    public final class_2371<class_1799> field_7548 = class_2371.ofSize(4, class_1799.field_8037);
    /** offHand */
    public final class_2371<class_1799> field_7544 = class_2371.ofSize(1, class_1799.field_8037);

    /** contains: a non-empty stack of the same item in any slot */
    public boolean method_7379(class_1799 stack) {
        for (List<class_1799> list : List.of(field_7547, field_7548, field_7544)) {
            for (class_1799 s : list) {
                if (!s.method_7960() && s.method_31574(stack.getItem())) return true;
            }
        }
        return false;
    }
}
