// Stand-in for blaze3d's RenderSystem: nothing is rendered, so the shader colour is ignored.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
