/*
 * Keeps per-player counters and bounty tallies as a Fabric data attachment, saves them with the
 * player through an NBT codec, and mirrors them to the client with a custom payload. The server
 * sends the full set on join and on respawn. COPY_FROM carries every value over to the new player
 * object. Any sync sent by a client is answered with the server's copy rather than applied.
 * serializeNBT and deserializeNBT form the single format shared by disk saving and networking.
 */
package fox.mods.access_denied.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ModVariables {
    /**
     * The persistent codec reuses the NBT methods: reading builds a fresh PlayerVariables and
     * fills it, and writing serializes the current one. The lookup argument is passed as null,
     * which both methods ignore.
     */
    public static final AttachmentType<PlayerVariables> PLAYER_VARIABLES = AttachmentRegistry.create(
            class_2960.method_60655("access_denied", "player_variables"),
            (builder) -> builder.initializer(PlayerVariables::new)
                    .persistent(class_2487.field_25128.xmap(
                            nbt -> {
                                PlayerVariables vars = new PlayerVariables();
                                vars.deserializeNBT(null, nbt);
                                return vars;
                            },
                                    vars -> vars.serializeNBT(null)
                            )
                    )
    );

    public static class Handlers{
        public static void events() {
            // Join and respawn each send the whole state to the client, creating the attachment
            // first if it is absent, so a new player is synced with all zeros and empty maps.
            ServerPlayerEvents.JOIN.register((class_3222 player) ->
                    player.getAttachedOrCreate(PLAYER_VARIABLES).syncPlayerVariables(player)
            );
            ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                    newPlayer.getAttachedOrCreate(PLAYER_VARIABLES).syncPlayerVariables(newPlayer)
            );
            // Runs whenever the server replaces a player object. The alive flag is not read, so
            // counters carry over after death as well as in the other replacement cases.
            ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
                PlayerVariables original = oldPlayer.getAttached(PLAYER_VARIABLES);
                PlayerVariables clone = newPlayer.getAttachedOrCreate(PLAYER_VARIABLES);

                // Copy all fields
                clone.blocksPlaced = original.blocksPlaced;
                clone.blocksBroken = original.blocksBroken;
                clone.playerKills = original.playerKills;
                clone.mobKills = original.mobKills;
                clone.playTime = original.playTime;
                clone.deaths = original.deaths;
                clone.jumps = original.jumps;
                clone.timesFished = original.timesFished;

                // Copy the maps so the new player doesn't share them with the old one
                clone.mobBounties = new ConcurrentHashMap<>(original.mobBounties);
                clone.blockBounties = new ConcurrentHashMap<>(original.blockBounties);

                // clone is already attached by getAttachedOrCreate, so this stores the same object
                // again.
                newPlayer.setAttached(PLAYER_VARIABLES, clone);
            });
        }
    }
    /**
     * Counters are doubles, and the bounty maps hold String keys mapped to Integer counts.
     * ConcurrentHashMap rejects null keys and values, so a put with either fails.
     */
    public static class PlayerVariables {
        public double blocksBroken = 0.0;
        public double blocksPlaced = 0.0;
        public double playerKills = 0.0;
        public double mobKills = 0.0;
        public double playTime = 0.0;
        public double deaths = 0.0;
        public double jumps = 0.0;
        public double timesFished = 0.0;
        public Map<String, Integer> mobBounties = new ConcurrentHashMap<>();
        public Map<String, Integer> blockBounties = new ConcurrentHashMap<>();

        private void putItemStack(class_2487 nbt, String key, class_1799 stack, class_7225.class_7874 lookupProvider) {
            if (!stack.method_7960()) {
                nbt.method_10566(key, stack.method_57358(lookupProvider));
            } else {
                nbt.method_10556(key + "_empty", true);
            }
        }


        /**
         * Writes each counter under its field name and each map as a nested compound of int
         * entries; for example, mobBounties holding {"a"=3} becomes a "mobBounties" compound with
         * key "a" set to 3. The lookup argument is not read.
         */
        public class_2487 serializeNBT( class_7225.class_7874 lookup) {
            class_2487 nbt = new class_2487();
            nbt.method_10549("blocksBroken", blocksBroken);
            nbt.method_10549("blocksPlaced", blocksPlaced);
            nbt.method_10549("playerKills", playerKills);
            nbt.method_10549("mobKills", mobKills);
            nbt.method_10549("playTime", playTime);
            nbt.method_10549("deaths", deaths);
            nbt.method_10549("jumps", jumps);
            nbt.method_10549("timesFished", timesFished);

            class_2487 mobBountiesTag = new class_2487();
            for (Map.Entry<String, Integer> entry : mobBounties.entrySet()) {
                mobBountiesTag.method_10569(entry.getKey(), entry.getValue());
            }
            nbt.method_10566("mobBounties", mobBountiesTag);

            class_2487 blockBountiesTag = new class_2487();
            for (Map.Entry<String, Integer> entry : blockBounties.entrySet()) {
                blockBountiesTag.method_10569(entry.getKey(), entry.getValue());
            }
            nbt.method_10566("blockBounties", blockBountiesTag);

            return nbt;
        }

        /**
         * Overwrites every counter from the tag by key and rebuilds both maps. If a map's tag is
         * missing or is not a compound, that map is left empty.
         */
        public void deserializeNBT( class_7225.class_7874 lookupProvider,  class_2487 nbt) {
            blocksBroken = nbt.method_10574("blocksBroken");
            blocksPlaced = nbt.method_10574("blocksPlaced");
            playerKills = nbt.method_10574("playerKills");
            mobKills = nbt.method_10574("mobKills");
            playTime = nbt.method_10574("playTime");
            deaths = nbt.method_10574("deaths");
            jumps = nbt.method_10574("jumps");
            timesFished = nbt.method_10574("timesFished");

            // 10 is the compound tag type
            mobBounties.clear();
            if (nbt.method_10573("mobBounties", 10)) {
                class_2487 bountiesTag = nbt.method_10562("mobBounties");
                for (String key : bountiesTag.method_10541()) {
                    int value = bountiesTag.method_10550(key);
                    mobBounties.put(key, value);
                }
            }

            // Clearing first means keys absent from the tag are dropped rather than lingering from
            // earlier state; the same holds for mobBounties above.
            blockBounties.clear();
            if (nbt.method_10573("blockBounties", 10)) {
                class_2487 bountiesTag = nbt.method_10562("blockBounties");
                for (String key : bountiesTag.method_10541()) {
                    int value = bountiesTag.method_10550(key);
                    blockBounties.put(key, value);
                }
            }
        }
        /**
         * Only a class_3222 is sent anything; any other entity makes this call do nothing. The
         * packet holds this object, which the codec serializes when the packet is encoded.
         */
        public void syncPlayerVariables(class_1297 entity) {
            if (entity instanceof class_3222 serverPlayer) {
                ServerPlayNetworking.send(serverPlayer, new PlayerVariablesSyncMessage(this));
            }
        }
    }

    /**
     * Carries a PlayerVariables across the network as one NBT compound, identified by TYPE.
     */
    public record PlayerVariablesSyncMessage(PlayerVariables data) implements class_8710 {
        public static final class_8710.class_9154<PlayerVariablesSyncMessage> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("access_denied", "player_variables_sync"));

        /**
         * Encoding writes the compound from serializeNBT. Decoding reads a compound into a fresh
         * PlayerVariables, so the receiver never shares an instance with the sender.
         */
        public static final class_9139<class_9129, PlayerVariablesSyncMessage> STREAM_CODEC = class_9139.method_56437(
                (buffer, message) -> buffer.method_10794(message.data().serializeNBT(buffer.method_56349())),
                buffer -> {
                    PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
                    message.data.deserializeNBT(buffer.method_56349(), buffer.method_10798());
                    return message;
                }
        );

        @Override
        public class_8710.class_9154<PlayerVariablesSyncMessage> method_56479() {
            return TYPE;
        }

        /**
         * Copies the values into the client player's attachment by serializing the message data
         * and deserializing it into the attached object, so the message instance itself is not
         * kept. Any exception drops the connection, using the exception message as the reason.
         * Null message data is ignored.
         */
        public static void handleClient(final PlayerVariablesSyncMessage message, ClientPlayNetworking.Context context) {
            class_1657 player = context.player();
            if (message.data != null) {
                try {
                    player.getAttachedOrCreate(PLAYER_VARIABLES).deserializeNBT(player.method_56673(), message.data.serializeNBT(player.method_56673()));
                } catch (Exception e) {
                    // disconnect with the error message
                    class_310 client = class_310.method_1551();
                    // When method_1562() returns null, the error is dropped without a disconnect.
                    if (client.method_1562() != null) {
                        client.method_1562().method_48296().method_10747(class_2561.method_43470(e.getMessage()));
                    }
                }
            }
        }

        /**
         * The values in message.data are never read; only a non-null data field gates the resend
         * of the server's attachment.
         */
        public static void handleServer(final PlayerVariablesSyncMessage message, ServerPlayNetworking.Context context) {
            class_3222 player = context.player();
            if (message.data != null) {
                try {
                    // The server copy is authoritative; answer with it instead of adopting the client's values
                    player.getAttachedOrCreate(PLAYER_VARIABLES).syncPlayerVariables(player);
                } catch (Exception e) {
                    // disconnect the player with the error message
                    player.field_13987.method_52396(class_2561.method_43470(e.getMessage()));
                }
            }
        }
    }
}
