/*
 * Sets up the client side: it collects network message handlers in MESSAGES, attaches each as a
 * Fabric client receiver, and registers screen-init hooks. registerMessages must fill the map
 * before registerClientNetworking runs, after which addNetworkMessage refuses new entries.
 */
package fox.mods.access_denied;

import fox.mods.access_denied.event.ScreenInit;
import fox.mods.access_denied.network.ModVariables;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class AccessDeniedClient implements ClientModInitializer
{
    /**
     * Set once receivers exist; later addNetworkMessage calls then throw.
     */
    private static boolean networkingRegistered = false;
    private static final Map<class_8710.class_9154<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

    private record NetworkMessage<T extends class_8710>(class_9139<? extends class_2540, T> reader, ClientPlayNetworking.PlayPayloadHandler<T> handler) {}

    private static <T extends class_8710> void addNetworkMessage(
                                                                class_8710.class_9154<T> id,
                                                                class_9139<? extends class_2540, T> reader,
                                                                ClientPlayNetworking.PlayPayloadHandler<T> handler)
    {
        if (networkingRegistered)
        {
            throw new IllegalStateException("Cannot register new network messages after networking has been registered");
        }
        MESSAGES.put(id, new NetworkMessage<>(reader, handler));
    }

    /**
     * One global receiver per entry; each handler is cast back to the base payload type because
     * the map erases each entry's own type.
     */
    private void registerClientNetworking() {
        MESSAGES.forEach((id, networkMessage) -> {
            ClientPlayNetworking.registerGlobalReceiver(id, (payload, context) -> {
                ((ClientPlayNetworking.PlayPayloadHandler<class_8710>) networkMessage.handler()).receive(payload, context);
            });
        });
        networkingRegistered = true;
    }

    private void registerMessages() {
        // Sync payloads sent by the server are passed to handleClient.
        addNetworkMessage(ModVariables.PlayerVariablesSyncMessage.TYPE, ModVariables.PlayerVariablesSyncMessage.STREAM_CODEC, (message, context) -> {
            ModVariables.PlayerVariablesSyncMessage.handleClient(message, context);
        });
    }

    @Override
    public void onInitializeClient(){
        // Order matters: a message added after registerClientNetworking would throw and never get
        // a receiver.
        registerMessages();
        registerClientNetworking();
        ScreenInit.register();
    }

}
