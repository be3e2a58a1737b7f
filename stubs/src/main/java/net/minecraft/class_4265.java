// Stand-in for Minecraft's ElementListWidget (intermediary class_4265): a list of rows of widgets,
// one entry a row of itemHeight from the list's top; it renders the entries whose rows it shows.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_339 {
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();

    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.itemHeight = itemHeight;
    }

    /** addEntry: returns the entry's index */
    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    /** children: the entries, in order */
    public List<E> method_25396() { return Collections.unmodifiableList(entries); }

    /** getRowWidth */
    public int method_25322() { return 220; }

    /** getRowLeft: rows centred in the list */
    public int method_25342() { return method_46426() + field_22758 / 2 - method_25322() / 2; }

    /** getScrollbarX: right of the rows */
    protected int method_25329() { return method_25342() + method_25322() + 6; }

    /** getFocused: no entry takes the focus in the stand-in, which has no mouse */
    public E method_25336() { return null; }

    /** getFocused (ParentElement) */
    public class_364 method_25399() { return method_25336(); }

    /** The top of the index-th row (no scrolling). */
    private int rowTop(int index) { return method_46427() + index * itemHeight; }

    /** renderWidget: each entry whose row lies at least partly inside the list */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the rows are drawn here, unclipped; Minecraft's list also clips them to its area
        // and draws its background and a scrollbar.
        int left = method_25342();
        int rowWidth = method_25322();
        for (int i = 0; i < entries.size(); i++) {
            int top = rowTop(i);
            if (top + itemHeight <= method_46427() || top >= method_46427() + method_25364()) continue;
            boolean hovered = mouseX >= left && mouseX < left + rowWidth && mouseY >= top && mouseY < top + itemHeight;
            entries.get(i).method_25343(context, i, top, left, rowWidth, itemHeight, mouseX, mouseY, hovered, delta);
        }
    }

    /** Stand-in for ElementListWidget.Entry (intermediary class_4266): one row and its widgets. */
    public abstract static class class_4266<E extends class_4266<E>> implements class_364 {

        /** children */
        public abstract List<? extends class_364> method_25396();

        /** selectableChildren */
        public abstract List<? extends class_6379> method_37025();

        /** render(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, tickDelta) */
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
