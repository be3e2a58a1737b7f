/*
 * Sends builder data from the client to the server as a CreateRequirementC2SPacket through
 * Fabric's client networking.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.requirements.builder.CreateRequirementC2SPacket;
import fox.mods.access_denied.requirements.builder.data.BuilderData;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class FabricPlatformPacket implements IPlatformPacket {
    @Override
    public void sendCreateRequirement(BuilderData data) {
        // Must run on the client side, where ClientPlayNetworking exists.
        ClientPlayNetworking.send(new CreateRequirementC2SPacket(
                data
        ));
    }
}
