/*
 * STAND-IN for the app store's billing service behind "Remove Ads". No store is reachable here,
 * so a purchase is never completed: the ads stay, and the user is told so.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

public final class Billing
{
    /** Whether ad removal is paid; nothing in the program sets it */
    private static boolean paid;

    public static boolean isPaid()
    {
        return paid;
    }

    /**
     * Asks the store to remove the ads and tells the user the answer.
     *
     * @return true when ad removal is paid
     */
    public static boolean removeAds(Display display)
    {
        display.setCurrent(new Alert("Remove Ads", paid ? "Ads removed."
            : "The purchase was not completed: the ads stay.", null, AlertType.INFO));
        return paid;
    }
}
