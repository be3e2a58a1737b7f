// Stand-in for Minecraft's BlockItem (intermediary class_1747): using it on a block places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        this.block = block;
    }

    /** useOnBlock: places the block at the context's position, or fails where a solid block stands */
    @Override
    public class_1269 method_7884(class_1838 context) {
        if (context.method_8045().method_8320(context.method_8037()).method_51366()) return class_1269.FAIL;
        // Places here, not beside the clicked face.
        context.method_8045().method_8652(context.method_8037(), block.method_9564(), 3);
        return class_1269.SUCCESS;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) { return block.method_9518(); }
}
