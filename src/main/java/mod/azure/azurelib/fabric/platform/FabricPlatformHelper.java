/*
 * Answers whether a mod id is loaded by asking the Fabric loader's singleton each time, with no
 * caching.
 */
package mod.azure.azurelib.fabric.platform;

import mod.azure.azurelib.common.platform.services.IPlatformHelper;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The platform helper on Fabric.
 */
public final class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
