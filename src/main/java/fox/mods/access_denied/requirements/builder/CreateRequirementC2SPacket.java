/*
 * Carries a BuilderData under the payload id built from "access_denied" and "create_requirement",
 * with STREAM_CODEC pairing encode and decode. encode writes the builder's fields one after
 * another into the buffer, and decode reads them back into a fresh BuilderData. The two methods
 * therefore form one layout: the same fields, in the same order, with the same value kinds.
 */
package fox.mods.access_denied.requirements.builder;

import fox.mods.access_denied.requirements.builder.data.BuilderData;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record CreateRequirementC2SPacket(
        BuilderData data
) implements class_8710 {
    public static final class_8710.class_9154<CreateRequirementC2SPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("access_denied", "create_requirement"));

    public static final class_9139<class_2540, CreateRequirementC2SPacket> STREAM_CODEC = class_9139.method_56437(CreateRequirementC2SPacket::encode, CreateRequirementC2SPacket::decode);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * The order here is the layout, and decode must mirror it. Swapping two int writes such as
     * blocksBroken and blocksPlaced here alone would silently swap their values. Inserting a write
     * of a different kind would shift every later read.
     */
    private static void encode(class_2540 buf, CreateRequirementC2SPacket packet) {
        final BuilderData d = packet.data();

        buf.method_10814(d.getDimension());
        buf.method_52964(d.isDisabled());
        buf.method_53002(d.getPortalAction());
        buf.method_53002(d.getBlocksBroken());
        buf.method_53002(d.getBlocksPlaced());
        buf.method_53002(d.getXpLevel());
        buf.method_53002(d.getPlayerKills());
        buf.method_53002(d.getMobKills());
        buf.method_53002(d.getPlayTime());

        // String-to-boolean map: method_34063 is given one writer for keys and one for values.
        // decode matches it with method_34067, using a string reader and a boolean reader.
        buf.method_34063(d.getItemsKey(),
                (buf_, key) -> buf_.method_10814(key),
                (buf_, val) -> buf_.method_52964(val)
        );

        buf.method_34063(d.getEffects(),
                (buf_, key) -> buf_.method_10814(key),
                (buf_, val) -> buf_.method_53002(val)
        );

        // Health is the only float in the layout, and it pairs with readFloat in decode.
        buf.method_52941(d.getHealth());
        buf.method_53002(d.getDeaths());
        buf.method_53002(d.getChance());

        // String lists go through method_34062 with a single element writer and are read back by
        // method_34066.
        buf.method_34062(d.getAdvancements(),
                (buf_, adv) -> buf_.method_10814(adv)
        );

        buf.method_34062(d.getFtbQuestIds(),
                (buf_, id) -> buf_.method_10814(id)
        );

        buf.method_53002(d.getJumps());
        buf.method_53002(d.getTimesFished());

        buf.method_34063(d.getMobBounties(),
                (buf_, key) -> buf_.method_10814(key),
                (buf_, count) -> buf_.method_53002(count)
        );

        buf.method_34063(d.getBlockBounties(),
                (buf_, key) -> buf_.method_10814(key),
                (buf_, count) -> buf_.method_53002(count)
        );

        buf.method_10814(d.getLocationBiome());
        buf.method_10814(d.getLocationDimension());

        buf.method_53002(d.getFreeSlots());

        buf.method_10814(d.getDate());
    }

    /**
     * Reads in exactly encode's order. Each setter receives the next value in the buffer, so a
     * field added to one method but not the other misreads every field after it.
     */
    private static CreateRequirementC2SPacket decode(class_2540 buf) {
        final BuilderData d = new BuilderData();

        d.setDimension(buf.method_19772());
        d.setDisabled(buf.readBoolean());
        d.setPortalAction(buf.readInt());
        d.setBlocksBroken(buf.readInt());
        d.setBlocksPlaced(buf.readInt());
        d.setXpLevel(buf.readInt());
        d.setPlayerKills(buf.readInt());
        d.setMobKills(buf.readInt());
        d.setPlayTime(buf.readInt());

        // These readers must match encode's writers in kind and order: a string key, then a
        // boolean value.
        d.setItemsKey(buf.method_34067(
                buf_ -> buf_.method_19772(),
                buf_ -> buf_.readBoolean()
        ));

        d.setEffects(buf.method_34067(
                buf_ -> buf_.method_19772(),
                buf_ -> buf_.readInt()
        ));

        d.setHealth(buf.readFloat());
        d.setDeaths(buf.readInt());
        d.setChance(buf.readInt());

        d.setAdvancements(buf.method_34066(
                buf_ -> buf_.method_19772()
        ));

        d.setFtbQuestIds(buf.method_34066(
                buf_ -> buf_.method_19772()
        ));

        d.setJumps(buf.readInt());
        d.setTimesFished(buf.readInt());

        d.setMobBounties(buf.method_34067(
                buf_ -> buf_.method_19772(),
                buf_ -> buf_.readInt()
        ));

        d.setBlockBounties(buf.method_34067(
                buf_ -> buf_.method_19772(),
                buf_ -> buf_.readInt()
        ));

        d.setLocationBiome(buf.method_19772());
        d.setLocationDimension(buf.method_19772());

        d.setFreeSlots(buf.readInt());
        d.setDate(buf.method_19772());

        return new CreateRequirementC2SPacket(d);
    }
}
