/*
 * Drives the requirement builder. A client sends CreateRequirementC2SPacket carrying BuilderData.
 * On the server's next tick, a JSON file named after the dimension id is written to the config
 * folder, but only for a player joined with level 4; level 3 gets nothing.
 * RequirementFactory.create can also be called directly. The tests parse the file and compare it
 * with the expected JsonObject, so key order and whitespace do not matter, while extra or missing
 * keys make the test fail.
 */
package fox.mods.access_denied.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.requirements.builder.CreateRequirementC2SPacket;
import fox.mods.access_denied.requirements.builder.RequirementFactory;
import fox.mods.access_denied.requirements.builder.data.BuilderData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The builder's packet writes a requirement file, for an operator only, on the server thread. */
class CreateRequirementTest {
    /**
     * The end's id with the colon turned into an underscore; both the packet and the direct call
     * write here.
     */
    private static final Path FILE = TestGame.CONFIG.resolve("minecraft_the_end.json");
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    @Test
    void operatorsPacketWritesOnlyTheSetValuesAtTheNextTick() throws Exception {
        // Clears the folder so a file from another test cannot make the existence check pass or
        // fail.
        TestGame.clearConfig();
        TestGame.joinWithClient("Operator", 4);

        ClientPlayNetworking.send(new CreateRequirementC2SPacket(endRequirement()));
        // Right after sending, the file must not exist yet, which shows the write waits for the
        // server thread.
        assertFalse(Files.exists(FILE), "written on the server thread, not on receipt");
        // One tick is enough to run the queued write.
        server.tick();

        JsonObject json = new Gson().fromJson(Files.readString(FILE), JsonObject.class);
        // The empty maps, empty list and empty strings from endRequirement are left out of the
        // file; only values that were set appear.
        assertEquals(new Gson().fromJson("{\"dimension\": \"minecraft:the_end\", \"portalAction\": 2, \"blocksBroken\": 5,"
                + " \"itemsKey\": {\"minecraft:diamond\": true}, \"health\": 10.5, \"advancements\": [\"minecraft:story/root\"],"
                + " \"mobBounties\": {\"minecraft:zombie\": 3}, \"date\": \"01/01/2030-00/00/00\"}", JsonObject.class), json);
    }

    @Test
    void builderDataWithNoMapsOrListsSetWritesTheDimensionAndActionOnly() throws Exception {
        TestGame.clearConfig();
        // Only the dimension is set, yet the file also gets portalAction 0, so an unset action is
        // written as 0.
        BuilderData data = new BuilderData();
        data.setDimension("minecraft:the_end");

        // A direct call writes at once, without a packet or a tick.
        RequirementFactory.create(data);

        assertEquals(new Gson().fromJson("{\"dimension\": \"minecraft:the_end\", \"portalAction\": 0}", JsonObject.class),
                new Gson().fromJson(Files.readString(FILE), JsonObject.class));
    }

    @Test
    void packetFromANonOperatorWritesNothing() {
        TestGame.clearConfig();
        // Level 3 is below the level-4 player whose packet is accepted.
        TestGame.joinWithClient("Level3", 3);

        ClientPlayNetworking.send(new CreateRequirementC2SPacket(endRequirement()));
        // Ticks so that any queued write would have run before the check.
        server.tick();

        assertFalse(Files.exists(FILE));
    }

    /** As the wizard's Finish builds it: unset strings empty, unset maps and lists empty. */
    private static BuilderData endRequirement() {
        BuilderData d = new BuilderData();
        d.setDimension("minecraft:the_end");
        d.setPortalAction(2);
        d.setBlocksBroken(5);
        d.setItemsKey(Map.of("minecraft:diamond", true));
        // The empty effects, quest list and block bounties test that the writer drops empty
        // collections rather than writing them out.
        d.setEffects(Map.of());
        d.setHealth(10.5f);
        d.setAdvancements(List.of("minecraft:story/root"));
        d.setFtbQuestIds(List.of());
        d.setMobBounties(Map.of("minecraft:zombie", 3));
        d.setBlockBounties(Map.of());
        // Empty strings for the location fields test that unset strings are left out as well.
        d.setLocationBiome("");
        d.setLocationDimension("");
        d.setDate("01/01/2030-00/00/00");
        return d;
    }
}
