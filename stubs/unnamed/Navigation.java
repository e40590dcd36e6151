/*
 * STAND-IN for the engine's navigation from the ad screen: its buttons sit right below the ads,
 * More Apps shows the engine's App Power screen and Remove Ads asks the billing stand-in.
 */
package unnamed;

import migitalEngine.EngineMidlet;

final class Navigation
{
    static int getTopOffset()
    {
        return 0;
    }

    static void showMoreApps()
    {
        EngineMidlet.showAppPower(AppResources.display.getCurrent());
    }

    static void removeAds()
    {
        Billing.removeAds(AppResources.display);
    }
}
