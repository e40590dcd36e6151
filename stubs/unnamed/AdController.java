/*
 * STAND-IN for the ad SDK of the app package. No ad network is reachable here, so the SDK has no
 * ad to show: no top or bottom ad, nothing drawn, no focus on an ad.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdController
{
    private static MIDlet midlet;

    private static boolean topFocus, bottomFocus;

    /** Initialises the SDK with the running MIDlet */
    public static void init(MIDlet m)
    {
        midlet = m;
    }

    public static boolean isAdEnabled() { return false; }
    public static boolean isActive() { return false; }
    public static boolean hasTopAd() { return false; }
    public static boolean hasBottomAd() { return false; }
    public static boolean isTopAdAvailable() { return hasTopAd(); }
    public static boolean isBottomAdAvailable() { return hasBottomAd(); }
    public static boolean isAtTop() { return hasTopAd(); }
    public static boolean isAtBottom() { return hasBottomAd(); }
    public static boolean hasPromoEntry() { return false; }
    public static String getPromoLabel() { return null; }

    /** The "Remove Ads" entry stays while ad removal is unpaid */
    public static boolean showsRemoveAds() { return !Billing.isPaid(); }

    public static int getTopAdHeight() { return 0; }
    public static int adHeight() { return 0; }
    public static int adCount() { return 0; }

    /** Ticks between two ad refreshes */
    public static int getRefreshTicks() { return 60; }
    public static int adRefreshInterval() { return getRefreshTicks(); }
    public static void refreshAds() { }

    // Focus and visibility are kept only for an ad that exists.
    public static void setTopAdFocused(boolean on) { topFocus = on && hasTopAd(); }
    public static void setBottomAdFocused(boolean on) { bottomFocus = on && hasBottomAd(); }
    public static void setTopFocused(boolean on) { setTopAdFocused(on); }
    public static void setBottomFocused(boolean on) { setBottomAdFocused(on); }
    public static void setTopAdVisible(boolean on) { setTopAdFocused(on); }
    public static void setBottomAdVisible(boolean on) { setBottomAdFocused(on); }
    public static boolean isTopAdFocused() { return topFocus; }
    public static boolean isBottomAdFocused() { return bottomFocus; }
    public static boolean isTopFocused() { return topFocus; }
    public static boolean isBottomFocused() { return bottomFocus; }
    public static boolean isTopAdShowing() { return topFocus; }
    public static boolean isBottomAdShowing() { return bottomFocus; }

    // With no ad, opening, scrolling, placing and drawing an ad do nothing.
    public static void openTopAd() { }
    public static void openBottomAd() { }
    public static void openPromo() { }
    public static void scrollUp() { }
    public static void scrollDown() { }
    public static void scrollTopAd() { }
    public static void scrollBottomAd() { }
    public static void setAdBounds(int w, int h, int top, int bottom) { }
    public static void setBounds(int w, int h, int top, int bottom) { }
    public static void layoutAd(int w, int h, int top, int bottom) { }
    public static void paintTopAd(Graphics g) { }
    public static void paintBottomAd(Graphics g) { }
    public static void drawTop(Graphics g) { }
    public static void drawBottom(Graphics g) { }
    public static void drawTopAd(Graphics g) { }
    public static void drawBottomAd(Graphics g) { }

    public static void showScreen(Displayable d)
    {
        Display.getDisplay(midlet).setCurrent(d);
    }

    /** The screen shown on exit: the MIDlet ends once it is shown */
    public static Displayable getExitScreen()
    {
        return new Canvas()
        {
            protected void paint(Graphics g) { }

            protected void showNotify()
            {
                midlet.notifyDestroyed();
            }
        };
    }
}
