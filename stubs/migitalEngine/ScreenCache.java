/*
 * STAND-IN for the engine's cache of the screen to return to.
 */
package migitalEngine;

import javax.microedition.lcdui.Displayable;

public final class ScreenCache
{
    public static Displayable screen;
}
