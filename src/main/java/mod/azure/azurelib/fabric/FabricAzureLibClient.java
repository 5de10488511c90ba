/*
 * At client start, schedules the morph bridge's tick work for the end of every client tick.
 */
package mod.azure.azurelib.fabric;

import mod.azure.azurelib.common.compat.morph.WalkersMorphBridge;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * The library's client entrypoint on Fabric.
 */
public final class FabricAzureLibClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The client passed to the listener is unused.
        ClientTickEvents.END_CLIENT_TICK.register(client -> WalkersMorphBridge.clientTick());
    }
}
