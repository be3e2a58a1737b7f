// Stand-in for Minecraft's Vec3d (intermediary class_243).
package net.minecraft;

/**
 * There is no equals or hashCode here, so two vectors with equal coordinates compare unequal,
 * unlike Vec3d, which compares by value.
 */
public class class_243 implements class_2374 {
    /** ZERO */
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    /** x */
    public final double field_1352;
    /** y */
    public final double field_1351;
    /** z */
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    @Override
    public double getX() { return field_1352; }

    @Override
    public double getY() { return field_1351; }

    @Override
    public double getZ() { return field_1350; }

    /** subtract */
    public class_243 method_1020(class_243 o) { return new class_243(field_1352 - o.field_1352, field_1351 - o.field_1351, field_1350 - o.field_1350); }

    /** multiply */
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }

    /** normalize: zero stays zero */
    public class_243 method_1029() {
        double length = Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350);
        return length < 1.0E-4 ? field_1353 : method_1021(1 / length);
    }

    /** horizontalLength */
    public double method_37267() { return Math.sqrt(field_1352 * field_1352 + field_1350 * field_1350); }

    @Override
    public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
