// Stand-in for Minecraft's Entity (intermediary class_1297): a position, a velocity and a look
// direction in a world, plus the Fabric attachments the game saves with it.
package net.minecraft;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.MinecraftServer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps only a position, velocity, rotation, UUID and Fabric attachments, with no bounding box or
 * ticking; method_5875 and method_30229 do nothing here, unlike Entity, which sets its no-gravity
 * flag and its portal cooldown.
 */
public class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private UUID uuid = UUID.randomUUID();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** getWorld */
    public class_1937 method_37908() { return world; }

    protected void setWorld(class_1937 world) { this.world = world; }

    /** getPos */
    public class_243 method_19538() { return pos; }

    /**
     * Only the stored position changes here, while Entity.setPosition also moves the bounding box
     * and the cached block and chunk positions.
     */
    public void setPosition(double x, double y, double z) { pos = new class_243(x, y, z); }

    /** getBlockPos */
    public class_2338 method_24515() { return class_2338.method_49638(pos); }

    /** requestTeleport */
    public void method_5859(double x, double y, double z) { setPosition(x, y, z); }

    /** getVelocity */
    public class_243 method_18798() { return velocity; }

    /** setVelocity */
    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    /** setVelocity */
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** getRotationVector: the unit vector the entity looks along (yaw 0 looks to +z) */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /** setNoGravity */
    public void method_5875(boolean noGravity) {}

    /** resetPortalCooldown */
    public void method_30229() {}

    /** getUuid */
    public UUID method_5667() { return uuid; }

    protected void setUuid(UUID uuid) { this.uuid = uuid; }

    /** getType */
    public class_1299<?> method_5864() { return type; }

    /** getName */
    public class_2561 method_5477() { return class_2561.method_43471(type.method_5882()); }

    /** hasPermissionLevel */
    public boolean method_5687(int level) { return false; }

    /** getServer */
    public MinecraftServer method_5682() { return world instanceof class_3218 w ? w.getServer() : null; }

    /** getRegistryManager */
    public class_5455 method_56673() { return world.method_30349(); }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }

    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        if (value == null) {
            value = type.initializer().get();
            attachments.put(type, value);
        }
        return value;
    }

    public <A> A setAttached(AttachmentType<A> type, A value) {
        return type.cast(value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    /** Saves the persistent attachments as the game saves the entity. */
    public class_2487 writeNbt(class_2487 nbt) {
        class_2487 saved = new class_2487();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null)
                saved.method_10566(type.identifier().toString(), (class_2520) type.encode(value));
        });
        nbt.method_10566("fabric:attachments", saved);
        return nbt;
    }

    /** Loads the persistent attachments saved by writeNbt. */
    public void readNbt(class_2487 nbt) {
        class_2487 saved = nbt.method_10562("fabric:attachments");
        for (String id : saved.method_10541()) {
            AttachmentType<?> type = AttachmentType.byId(class_2960.method_60654(id));
            if (type != null) attachments.put(type, type.persistenceCodec().decode(saved.method_10562(id)));
        }
    }
}
