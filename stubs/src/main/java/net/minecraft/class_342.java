// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): a one-line text field holding
// at most its max length (32 unless set); it draws its text, or its placeholder while empty.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setMaxLength: a longer text is cut to it */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) text = text.substring(0, maxLength);
    }

    /** setText: cut at the max length */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** getText */
    public String method_1882() { return text; }

    /** setPlaceholder */
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    /** Types at the end of the text as a user does: characters that cannot be typed (control
     *  characters and §) are dropped, and typing stops at the max length. */
    public void type(String typed) {
        StringBuilder sb = new StringBuilder(text);
        for (char c : typed.toCharArray()) {
            if (c < ' ' || c == 127 || c == '\u00a7') continue;
            if (sb.length() >= maxLength) break;
            sb.append(c);
        }
        text = sb.toString();
    }

    /** renderWidget */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_2561 shown = !text.isEmpty() ? class_2561.method_43470(text) : placeholder;
        if (shown != null)
            context.method_51439(textRenderer, shown, method_46426() + 4, method_46427() + (method_25364() - 8) / 2, text.isEmpty() ? 0x707070 : 0xE0E0E0, true);
    }
}
