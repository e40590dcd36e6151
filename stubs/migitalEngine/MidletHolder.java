/*
 * STAND-IN for the engine's holder of the running MIDlet.
 */
package migitalEngine;

import javax.microedition.midlet.MIDlet;

public final class MidletHolder
{
    public static MIDlet midlet;
}
