package mod.azure.azurelib.common.platform;

import java.util.ServiceLoader;

import mod.azure.azurelib.common.platform.services.IPlatformHelper;

/**
 * The mod loader's services, found through {@link ServiceLoader}.
 */
public final class Services {

    public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class).findFirst().orElseThrow();

    private Services() {}
}
