/*
 * STAND-IN for the engine's display access: the display of the running MIDlet.
 */
package migitalEngine;

import javax.microedition.lcdui.Display;

public final class DisplayManager
{
    public static Display getDisplay()
    {
        return Display.getDisplay(MidletHolder.midlet);
    }
}
