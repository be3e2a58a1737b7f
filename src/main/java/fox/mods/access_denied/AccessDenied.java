/*
 * Sets up the server side of the mod at load time: network message handlers, payload types, event
 * hooks, a command and a delayed-work queue, then optional-integration flags in CommonClass.
 * addNetworkMessage collects handlers in MESSAGES, and registerServerNetworking turns them into
 * Fabric receivers and closes the map. queueServerWork adds actions with a tick countdown to
 * workQueue. The end-of-tick listener from tick() counts them down and runs each one that reaches
 * zero.
 */
package fox.mods.access_denied;

import fox.mods.access_denied.command.SyncRequirementsCommand;
import fox.mods.access_denied.event.BlockIsBroken;
import fox.mods.access_denied.event.BlockIsPlaced;
import fox.mods.access_denied.event.EntityDies;
import fox.mods.access_denied.event.EntityJumps;
import fox.mods.access_denied.event.PlayerFishes;
import fox.mods.access_denied.event.PlayerTickUpdate;
import fox.mods.access_denied.network.ModVariables;
import fox.mods.access_denied.network.NetworkHandler;
import fox.mods.access_denied.platform.Services;
import fox.mods.access_denied.requirements.builder.CreateRequirementC2SPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3545;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public class AccessDenied implements ModInitializer
{
    /**
     * Becomes true once registerServerNetworking has run, after which addNetworkMessage throws.
     */
    private static boolean networkingRegistered = false;
    /**
     * Keyed by payload type id, so registering the same id twice keeps only the later codec and
     * handler.
     */
    private static final Map<class_8710.class_9154<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

    private record NetworkMessage<T extends class_8710>(
            class_9139<? extends class_2540, T> reader,
            ServerPlayNetworking.PlayPayloadHandler<T> handler)
    {

    }

    /**
     * Must run before registerServerNetworking, or it throws IllegalStateException.
     */
    private static <T extends class_8710> void addNetworkMessage(class_8710.class_9154<T> id,
                                                                 class_9139<? extends class_2540, T> reader,
                                                                 ServerPlayNetworking.PlayPayloadHandler<T> handler)
    {
        if (networkingRegistered)
        {
            throw new IllegalStateException("Access Denied crashed - Cannot register new network messages after networking has been registered!");
        }
        MESSAGES.put(id, new NetworkMessage<>(reader, handler));
    }

    /**
     * One sync message type is registered for both directions with the same codec; onInitialize
     * calls this before registerServerNetworking attaches the receiver for that type.
     */
    private void registerPayloads() {
        // S2C Message
        PayloadTypeRegistry.playS2C().register(ModVariables.PlayerVariablesSyncMessage.TYPE,
                ModVariables.PlayerVariablesSyncMessage.STREAM_CODEC);
        // C2S Message
        PayloadTypeRegistry.playC2S().register(ModVariables.PlayerVariablesSyncMessage.TYPE,
                ModVariables.PlayerVariablesSyncMessage.STREAM_CODEC);
    }

    /**
     * Attaches one global receiver per MESSAGES entry; the map loses each entry's own payload
     * type, so the stored handler is cast back to a handler of the base payload type before it
     * receives the payload and context.
     */
    public void registerServerNetworking()
    {
        MESSAGES.forEach((id, networkMessage) ->
        {
            ServerPlayNetworking.registerGlobalReceiver(id, (payload, context) ->
            {
                ((ServerPlayNetworking.PlayPayloadHandler<class_8710>) networkMessage.handler()).receive(payload, context);
            });
        });
        networkingRegistered = true;
    }

    private void registerMessages()
    {
        // Payloads of this type arriving from a client are passed to handleServer.
        addNetworkMessage(ModVariables.PlayerVariablesSyncMessage.TYPE, ModVariables.PlayerVariablesSyncMessage.STREAM_CODEC, (message, context) ->
        {
            ModVariables.PlayerVariablesSyncMessage.handleServer(message, context);
        });
    }

    /**
     * Each entry pairs an action with the number of server ticks left before it runs; a concurrent
     * queue lets new actions be added while the tick listener iterates it.
     */
    private final static Collection<class_3545<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

    /**
     * Only queues when server.method_18854() returns true. With tick 3 the action runs at the end
     * of the third server tick after queueing; a tick of 0 or less is decremented below zero,
     * never equals zero and so is never run.
     */
    public static void queueServerWork(MinecraftServer server, int tick, Runnable action)
    {
        if (server.method_18854())
            workQueue.add(new class_3545<>(action, tick));
    }

    public void tick()
    {
        // Each call registers a further listener; onInitialize calls it once.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
                    List<class_3545<Runnable, Integer>> actions = new ArrayList<>();
                    workQueue.forEach(work ->
                    {
                        // Decrements the remaining count in place; entries that reach exactly zero
                        // are gathered first rather than run inside the scan.
                        work.method_34965(work.method_15441() - 1);
                        if (work.method_15441() == 0)
                            actions.add(work);
                    });
                    // Due actions run after the scan, in queue order; work they queue is added to
                    // workQueue but is not in actions, so it survives the removal below.
                    actions.forEach(e -> e.method_15442().run());
                    workQueue.removeAll(actions);
                });
    }

    @Override
    public void onInitialize()
    {
        // MESSAGES has to be filled here before registerServerNetworking turns it into receivers
        // further down.
        registerMessages();

        tick();

        CommonClass.init();

        // --------------- EVENTS ---------------
        BlockIsBroken.register();
        BlockIsPlaced.register();
        PlayerTickUpdate.register();
        EntityDies.register();
        EntityJumps.register();
        PlayerFishes.register();

        ModVariables.Handlers.events();

        registerPayloads();
        registerServerNetworking();

        SyncRequirementsCommand.register();

        // in-game requirement building:
        PayloadTypeRegistry.playC2S().register(CreateRequirementC2SPacket.TYPE, CreateRequirementC2SPacket.STREAM_CODEC);

        NetworkHandler.init();

        if(Services.QUESTS.isModLoaded())
        {
            CommonClass.ftbQuests = true;
        }

        if(Services.TRINKETS.isModLoaded())
        {
            CommonClass.trinkets = true;
        }
    }
}
