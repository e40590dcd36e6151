/*
 * STAND-IN for the engine's settings: mode 1 shows the App Power screen.
 */
package migitalEngine;

public final class EngineSettings
{
    public static boolean active = true;

    public static int mode = 1;
}
