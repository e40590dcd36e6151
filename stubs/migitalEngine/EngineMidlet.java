/*
 * STAND-IN for the engine's MIDlet base. Its App Power and About screens are plain Forms with a
 * Back command; App Power needs the engine's server, which is not reachable here.
 */
package migitalEngine;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public abstract class EngineMidlet extends MIDlet
{
    protected EngineMidlet()
    {
        MidletHolder.midlet = this;
    }

    public static void showAppPower(Displayable back)
    {
        Form form = new Form("App Power");
        form.append("Updates, more applications, sharing, reviews and feedback need a connection "
            + "to the engine's server, which is not available.");
        show(form, back);
    }

    /** Product name, version and vendor, from the MIDlet's properties */
    public static void showAbout(Displayable back)
    {
        Form form = new Form("About");
        form.append("About Product\n" + MidletHolder.midlet.getAppProperty("MIDlet-Name")
            + "\nVersion " + MidletHolder.midlet.getAppProperty("MIDlet-Version") + "\n");
        form.append("About Us\n" + MidletHolder.midlet.getAppProperty("MIDlet-Vendor"));
        show(form, back);
    }

    private static void show(Form form, final Displayable back)
    {
        form.addCommand(new Command("Back", Command.BACK, 1));
        form.setCommandListener(new CommandListener()
        {
            public void commandAction(Command c, Displayable d)
            {
                DisplayManager.getDisplay().setCurrent(back);
            }
        });
        DisplayManager.getDisplay().setCurrent(form);
    }
}
