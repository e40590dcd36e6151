/*
 * STAND-IN for the engine's configuration: the codes the ad SDK is set up with.
 */
package migitalEngine;

public final class EngineConfig
{
    public static String[] codes = { "" };
}
