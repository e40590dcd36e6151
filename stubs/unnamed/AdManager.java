/*
 * STAND-IN for the banner ad SDK of the unnamed screens. The app id given is the placeholder
 * "YOUR_APP_ID", so no ad loads: nothing is drawn and no ad takes the focus.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdManager
{
    public static boolean adLoaded, ready = true, canNavigate = true;

    // Focus on an ad, kept only while an ad is loaded
    public static boolean topAdClicked, bottomAdClicked, upActive, downActive, topSelected,
        bottomSelected, upVisible, downVisible;

    /** Where the ads are placed: screen width, height, top and bottom edge */
    private static int[] bounds = new int[4];

    public AdManager(MIDlet midlet, String code, String appId)
    {
    }

    public static void loadAd()
    {
        adLoaded = false;
    }

    public static void placeAd(int w, int h, int top, int bottom)
    {
        bounds = new int[] { w, h, top, bottom };
    }

    public static void setBounds(int w, int h, int top, int bottom) { placeAd(w, h, top, bottom); }
    public static void setArea(int w, int h, int top, int bottom) { placeAd(w, h, top, bottom); }

    public static void setUpEnabled(boolean on) { upActive = on && adLoaded; }
    public static void setDownEnabled(boolean on) { downActive = on && adLoaded; }
    public static void setTopAdVisible(boolean on) { topAdClicked = on && adLoaded; }
    public static void setBottomAdVisible(boolean on) { bottomAdClicked = on && adLoaded; }
    public static void setTopSelected(boolean on) { topSelected = on && adLoaded; }
    public static void setBottomSelected(boolean on) { bottomSelected = on && adLoaded; }
    public static void setFocusUp(boolean on) { upVisible = on && adLoaded; }
    public static void setFocusDown(boolean on) { downVisible = on && adLoaded; }

    // With no ad, drawing and opening an ad do nothing.
    public static void drawTop(Graphics g) { }
    public static void drawBottom(Graphics g) { }
    public static void drawTopAd(Graphics g) { }
    public static void drawBottomAd(Graphics g) { }
    public static void paintTop(Graphics g) { }
    public static void paintBottom(Graphics g) { }
    public static void drawBanner(Graphics g) { }
    public static void drawOverlay(Graphics g) { }
    public static void setAdGrayScale(int value) { }
    public static void setColor(int color) { }
    public static void activateUp() { }
    public static void activateDown() { }
    public static void openTopAd() { }
    public static void openBottomAd() { }
    public static void openTop() { }
    public static void openBottom() { }
}
