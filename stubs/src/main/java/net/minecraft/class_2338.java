// Stand-in for Minecraft's BlockPos (intermediary class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** ofFloored */
    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338((int) Math.floor(pos.getX()), (int) Math.floor(pos.getY()), (int) Math.floor(pos.getZ()));
    }

    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) {
        // A zero offset still makes a new object, where BlockPos.add returns the same one.
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    /** up */
    public class_2338 method_10084() { return method_10069(0, 1, 0); }

    /** up(n) */
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }

    /** down */
    public class_2338 method_10074() { return method_10069(0, -1, 0); }

    /** offset */
    public class_2338 method_10093(class_2350 d) { return method_10069(d.dx, d.dy, d.dz); }
}
