// Stand-in for Minecraft's FishingBobberEntity (intermediary class_1536): a fishing line owned by
// a player; reeling it in with a fish on the hook catches it.
package net.minecraft;

public class class_1536 extends class_1297 {
    private final class_1297 owner;
    private boolean fishHooked;

    public class_1536(class_1297 owner, class_1937 world) {
        super(class_1299.FISHING_BOBBER, world);
        this.owner = owner;
    }

    public void hookFish() { fishHooked = true; }

    /** getOwner */
    public class_1297 method_24921() { return owner; }

    /** use: reels the line in; returns 1 when a fish was caught, else 0 */
    public int method_6957(class_1799 usedItem) {
        int caught = 0;
        if (fishHooked) {
            caught = 1;
            fishHooked = false;
        }
        return caught;
    }
}
