// Stand-in for Minecraft's CheckboxWidget (intermediary class_4286): a 17x17 box with a label,
// unchecked at first; pressing it toggles it and calls its callback. It draws its label.
package net.minecraft;

public class class_4286 extends class_339 {
    private final class_327 textRenderer;
    private final class_8930 callback;
    private boolean checked;

    private class_4286(int x, int y, class_2561 message, class_327 textRenderer, class_8930 callback) {
        super(x, y, 17, 17, message);
        this.textRenderer = textRenderer;
        this.callback = callback;
    }

    /** builder */
    public static class_8929 method_54787(class_2561 message, class_327 textRenderer) {
        return new class_8929(message, textRenderer);
    }

    /** isChecked */
    public boolean method_20372() { return checked; }

    /** What clicking the checkbox does: toggles it, then calls the callback. */
    public void onPress() {
        checked = !checked;
        if (callback != null) callback.onValueChange(this, checked);
    }

    /** renderWidget: the label right of the box (an empty label draws nothing) */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the label is drawn; Minecraft's checkbox also draws its box sprite, checked or
        // unchecked.
        if (!message.getString().isEmpty())
            context.method_51439(textRenderer, message, method_46426() + 21, method_46427() + 4, 0xE0E0E0, true);
    }

    /** Stand-in for CheckboxWidget.Builder (intermediary class_8929). */
    public static class class_8929 {
        private final class_2561 message;
        private final class_327 textRenderer;
        private int x, y;
        private class_8930 callback;

        class_8929(class_2561 message, class_327 textRenderer) {
            this.message = message;
            this.textRenderer = textRenderer;
        }

        /** pos */
        public class_8929 method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** callback */
        public class_8929 method_54791(class_8930 callback) {
            this.callback = callback;
            return this;
        }

        /** build */
        public class_4286 method_54788() {
            return new class_4286(x, y, message, textRenderer, callback);
        }
    }

    /** Stand-in for CheckboxWidget.Callback (intermediary class_8930). */
    @FunctionalInterface
    public interface class_8930 {
        void onValueChange(class_4286 checkbox, boolean checked);
    }
}
