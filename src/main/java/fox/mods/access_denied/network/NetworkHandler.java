/*
 * Registers the server receiver for CreateRequirementC2SPacket and passes each packet's data to
 * RequirementFactory.create on the server's executor, but only when the sender passes
 * method_5687(4).
 */
package fox.mods.access_denied.network;

import fox.mods.access_denied.requirements.builder.CreateRequirementC2SPacket;
import fox.mods.access_denied.requirements.builder.RequirementFactory;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class NetworkHandler {
	public static void init(){
		ServerPlayNetworking.registerGlobalReceiver(CreateRequirementC2SPacket.TYPE, NetworkHandler::handleCreateRequirement);

	}


	private static void handleCreateRequirement(CreateRequirementC2SPacket packet, ServerPlayNetworking.Context ctx) {
		ctx.player().field_13995.execute(() -> {
			class_3222 player = ctx.player();
			// A player failing method_5687(4) is ignored without any reply.
			if (!player.method_5687(4)) return;

			RequirementFactory.create(packet.data());
		});
	}

}
