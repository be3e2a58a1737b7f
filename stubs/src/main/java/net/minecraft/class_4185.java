// Stand-in for Minecraft's ButtonWidget (intermediary class_4185): a labelled button that runs its
// press action when pressed; it draws its label. Narration is not modelled.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_339 {
    /** DEFAULT_NARRATION_SUPPLIER */
    public static final class_7841 field_40754 = message -> message.get();
    private final class_4241 action;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.action = onPress;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** What clicking the button does: runs its press action. */
    public void onPress() {
        action.onPress(this);
    }

    /** renderWidget: the label, centred (an empty label draws nothing) */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // No button background is drawn here; the real button draws its texture whether or not the
        // label is empty.
        if (!message.getString().isEmpty())
            context.method_27534(class_310.method_1551().textRenderer, message, method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, 0xFFFFFF);
    }

    /** Stand-in for ButtonWidget.PressAction (intermediary class_4241). */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for ButtonWidget.NarrationSupplier (intermediary class_7841). */
    @FunctionalInterface
    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> message);
    }

    /** Stand-in for ButtonWidget.Builder (intermediary class_7840); a button is 150x20 at (0, 0) unless set. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress, field_40754);
        }
    }
}
