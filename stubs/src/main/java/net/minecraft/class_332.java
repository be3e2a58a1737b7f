// Stand-in for Minecraft's DrawContext (intermediary class_332): draws nothing, but keeps what one
// frame drew: the texts as strings, the textures by id (and those whose resource
// assets/<namespace>/<path> is not on the class path), and where screen backgrounds fell.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Every text drawn, tooltips and widget labels included, in drawing order. */
    public final List<String> texts = new ArrayList<>();
    /** Every texture drawn, in drawing order. */
    public final List<class_2960> textures = new ArrayList<>();
    /** The textures drawn whose resource is missing, once each. */
    public final List<class_2960> missingTextures = new ArrayList<>();
    /** For each screen background drawn, how many texts were drawn before it (it covers them). */
    public final List<Integer> backgrounds = new ArrayList<>();

    /** drawText: returns x, as texts are not measured */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
        return x;
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        texts.add(text.getString());
    }

    /** drawTooltip */
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        texts.add(text.getString());
    }

    /** drawTexture(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        textures.add(texture);
        String resource = "assets/" + texture.method_12836() + "/" + texture.method_12832();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = class_332.class.getClassLoader();
        if (loader.getResource(resource) == null && !missingTextures.contains(texture)) missingTextures.add(texture);
    }
}
