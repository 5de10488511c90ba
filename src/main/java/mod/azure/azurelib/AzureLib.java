/*
 * Holds the library's shared logger, named azurelib; the private constructor blocks instances.
 */
package mod.azure.azurelib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The library's shared constants.
 */
public final class AzureLib {

    public static final Logger LOGGER = LoggerFactory.getLogger("azurelib");

    private AzureLib() {}
}
