// Stand-in for Minecraft's Screen (intermediary class_437): a title, a size, and the widgets added
// by init, drawn in the order they were added after the background. init(client, width, height)
// clears them, runs init and fires ScreenEvents.AFTER_INIT.
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_437 implements class_364, class_4068 {
    /** title */
    protected final class_2561 field_22785;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Lays the screen out at the scaled size, as opening it or resizing the window does. */
    public void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer;
        children.clear();
        method_25426();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    /** init */
    protected void method_25426() {
    }

    /** render: the background, then the drawable children */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_364 child : children) {
            if (child instanceof class_4068 drawable) drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground: covers what was drawn before it */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Nothing is drawn: this stub notes how many texts came before the background, where
        // Minecraft fills the screen.
        context.backgrounds.add(context.texts.size());
    }

    /** shouldPause */
    public boolean method_25421() { return true; }

    /** close */
    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /** addDrawableChild: a widget added twice is there twice */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** children, in the order they were added */
    public List<? extends class_364> method_25396() { return Collections.unmodifiableList(children); }

    /** getFocused: no element takes the focus in the stand-in, which has no mouse */
    public class_364 method_25399() { return null; }

    /** isDragging */
    public boolean method_25397() { return false; }

    /** The children of the type, each once, in the order they were added. */
    public <T> List<T> widgets(Class<T> type) {
        return children.stream().filter(type::isInstance).map(type::cast).distinct().toList();
    }

    /** The first button whose label reads the text; throws when there is none. */
    public class_4185 button(String label) {
        return widgets(class_4185.class).stream().filter(b -> b.getMessage().getString().equals(label)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No button \"" + label + "\" on " + getClass().getSimpleName()
                        + "; buttons: " + widgets(class_4185.class).stream().map(b -> b.getMessage().getString()).toList()));
    }

    /** The widgets among the children, live as Fabric's Screens.getButtons: adding one puts it on
     *  the screen. */
    public List<class_339> buttons() {
        return new AbstractList<>() {
            @Override
            public class_339 get(int index) { return widgets(class_339.class).get(index); }

            @Override
            public int size() { return widgets(class_339.class).size(); }

            @Override
            public void add(int index, class_339 widget) { children.add(widget); }
        };
    }
}
