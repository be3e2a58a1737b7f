/*
 * Per-platform contract for sending requirement builder data over the network.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.requirements.builder.data.BuilderData;

public interface IPlatformPacket {
    void sendCreateRequirement(BuilderData data);
}
