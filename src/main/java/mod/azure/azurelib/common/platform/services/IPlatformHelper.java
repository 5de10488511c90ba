package mod.azure.azurelib.common.platform.services;

/**
 * What the library asks of the mod loader it runs on.
 */
public interface IPlatformHelper {

    boolean isModLoaded(String modId);
}
