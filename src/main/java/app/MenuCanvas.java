/*
 * Draws and drives the app's main menu on a full-screen canvas. buildMenu picks one of four item
 * lists from the AdController flags. paint draws the visible window of rows, the ad banners and a
 * Select/Exit footer, and keyPressed moves the selection and opens the chosen screen. paint and
 * keyPressed share selectedIndex (the chosen entry) and topIndex (the first drawn row); when ads
 * are on, the selection runs two steps past the list, with items.length standing for the bottom ad
 * slot and items.length + 1 for the top ad slot. buildMenu must run before the canvas is shown,
 * painted or sent keys, because all of these read items.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AdController;
import unnamed.LogEntryCanvas;
import unnamed.PersonalDetailsCanvas;

/**
 * The two static flags and topMargin are shared by every instance, so a second menu canvas would
 * see the values left by the last buildMenu and layout call of any instance.
 */
public final class MenuCanvas extends Canvas {

    /**
     * With ads on it ranges from 0 to items.length + 1, past the last row. A byte is wide enough
     * because buildMenu's longest list holds nine items.
     */
    private byte selectedIndex; // Currently highlighted menu item
    private byte scrollOffset;
    /**
     * layout sets this first, then paint and sizeChanged overwrite it with a formula that keeps 45
     * more pixels free. keyPressed scrolls against whichever of them ran last.
     */
    private byte visibleItems; // Number of items currently visible
    /**
     * Left x of the rows, fixed at 8. Highlight frames are drawn up to 7 pixels left of it and the
     * text 5 pixels right of it.
     */
    private int itemX;
    /**
     * Y of the first drawn row. layout resets it, and paint then moves it down one row pitch per
     * drawn item, so it holds the list top only right after layout.
     */
    private int listTop;
    /**
     * Only feeds layout's estimate of visibleItems.
     */
    private int listBottom;
    /**
     * Counts tick calls toward the next ad refresh and goes back to 0 on each refresh.
     */
    private int frameCounter = 0;

    private StartMidlet midlet;

    /**
     * buildMenu sets this when the promo label takes index 5. keyPressed reads it to know that
     * every later entry sits one index further down.
     */
    private static boolean extraEntryShown = false;
    /**
     * buildMenu sets this when "Remove Ads" is in the list. keyPressed reads it, together with
     * extraEntryShown, to pick which index opens About and Help.
     */
    private static boolean removeAdsShown = false;
    /**
     * Index of the first row paint draws. keyPressed and sizeChanged move it so the selected row
     * stays inside the clipped window.
     */
    private int topIndex = 0;
    /**
     * Null while stopped. A cancelled java.util.Timer cannot schedule new tasks, so stopTimer
     * drops it and startTimer creates a fresh one.
     */
    private Timer timer;
    /**
     * One HelpScreen reused for both the help text and the advantages text. keyPressed swaps its
     * text right before each show.
     */
    private HelpScreen infoScreen;
    /**
     * Static top edge of the ad area. layout sets it to the header height plus 7 and paint passes
     * it to AdController.setAdBounds.
     */
    static int topMargin;

    /**
     * Full-screen mode is switched on before layout so that the getHeight values used there cover
     * the whole screen. items is still null at this point, so buildMenu has to run before the
     * canvas is shown.
     */
    public MenuCanvas(StartMidlet midlet) {
        setFullScreenMode(true);
        layout();
        this.midlet = midlet;
        infoScreen = new HelpScreen(this);
    }

    /**
     * Advances the refresh count and forces a repaint. If it is called once per 500 ms timer
     * period, a getRefreshTicks value of 60 refreshes the ads every 60 × 0.5 = 30 seconds.
     */
    public final void tick() {
        frameCounter++;

        // The counter is reset only here. The refresh therefore fires exactly when the count
        // reaches the configured value, and the count then starts again from 0.
        if (frameCounter == AdController.getRefreshTicks()) {
            frameCounter = 0;
            AdController.refreshAds();
            System.out.println("ADD UPDATE ===================");
        }

        // serviceRepaints blocks until the pending paint has run, so the frame is fully drawn
        // before tick returns.
        repaint();
        serviceRepaints();
    }

    /**
     * Reuses an existing timer. Each call schedules another ScheduledTask for this canvas,
     * starting after 1 ms and repeating every 500 ms, so calls should be paired with stopTimer, as
     * showNotify and hideNotify do.
     */
    public final void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new ScheduledTask(this), 1L, 500);
    }

    /**
     * cancel ends every task on the timer. Clearing the field lets the next startTimer build a new
     * Timer, because a cancelled one rejects new schedules.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Computes where the list starts and how many rows fit. Example: height 320, boldLineHeight
     * 15, no top ad: listTop = 320 / 5 = 64, listBottom = 320 − (64 + 15 + 5) = 236, visibleItems
     * = 236 / 20 = 11.
     */
    public final void layout() {
        itemX = 8;
        topMargin = AppResources.headerHeight + 7;
        listTop = getHeight() / 5;

        // With a top ad the list starts below the header, a 10-pixel gap and the ad banner,
        // instead of at one fifth of the screen height.
        if (AdController.isAdEnabled() && AdController.hasTopAd()) {
            listTop = AppResources.headerHeight + 10 + AdController.getTopAdHeight();
        }

        // Space left after the list top and one row of height boldLineHeight + 5; dividing it by
        // the row pitch gives the rough row count.
        listBottom = getHeight() - (listTop + AppResources.boldLineHeight + 5);
        visibleItems = (byte) (listBottom / (AppResources.boldLineHeight + 5));
        System.out.println("no. of vertical items: " + visibleItems);
        scrollOffset = 0;
    }

    /**
     * Labels of the current menu, in the index order keyPressed dispatches on. It is null until
     * buildMenu runs.
     */
    private String[] items;

    /**
     * Chooses among four lists using two flags. hasPromoEntry inserts the promo label at index 5,
     * and showsRemoveAds inserts "Remove Ads" after it, giving lengths 7, 8, 8 or 9. The
     * ad-enabled and ad-disabled branches build identical lists and set the same flags. The flags
     * are kept so keyPressed can map each index to its action.
     */
    public final void buildMenu() {
        // ==== IF AD IS SHOWN ====
        if (AdController.isAdEnabled()) 
        {
        	// The first two cases have no promo entry, so "Remove Ads", when present, sits at
        	// index 5.
        	if (!AdController.hasPromoEntry())
        	{
               if (AdController.showsRemoveAds())
                {
                    extraEntryShown = false;
                    removeAdsShown = true; // "Remove Ads"
                    // Indices: "Remove Ads" 5, "About" 6, "Help" 7. These are the numbers
                    // keyPressed checks when removeAdsShown is set and extraEntryShown is not.
                    String[] menu = {"Log Entry", "History", "Graph", "Advantages", "My Details", "Remove Ads", "About", "Help"};
                    System.out.println("OK---- 1--------------");
                    items = menu;
                }
                else if (!AdController.showsRemoveAds())
                {
                    extraEntryShown = false;
                    removeAdsShown = false;
                    // Without the two extra entries, "About" is 5 and "Help" is 6.
                    String[] menu = {"Log Entry", "History", "Graph", "Advantages", "My Details", "About", "Help"};
                    System.out.println("OK--- 2--------------");
                	items = menu;
                }
        	}
        	else if (AdController.hasPromoEntry())
        	{
        		if (AdController.showsRemoveAds())
        		{
        			extraEntryShown = true;
                    removeAdsShown = true;
                    // Indices: promo label 5, "Remove Ads" 6, "About" 7, "Help" 8, the longest
                    // list at nine entries.
                    String[] menu = {"Log Entry", "History", "Graph", "Advantages", "My Details", AdController.getPromoLabel(), "Remove Ads", "About", "Help"};
                    System.out.println("OK--- 3--------------");
                	items = menu;
        		}
        		else if (!AdController.showsRemoveAds())
        		{
        			extraEntryShown = true;
                    removeAdsShown = false;
                    // Promo label 5, "About" 6, "Help" 7.
                    String[] menu = {"Log Entry", "History", "Graph", "Advantages", "My Details", AdController.getPromoLabel(), "About", "Help"};
                    System.out.println("OK--- 4--------------");
                	items = menu;
        		}
        	}
        }
        // ==== IF NO AD  ====
        else if (!AdController.isAdEnabled()) 
        {  	
        	// Same four cases and the same arrays as the ad-enabled branch above, so the menu
        	// layout depends only on hasPromoEntry and showsRemoveAds.
        	if (!AdController.hasPromoEntry())
        	{
        		if (AdController.showsRemoveAds())
        		{
                    extraEntryShown = false;
                    removeAdsShown = true; // "Remove Ads"
                    String[] menu = {"Log Entry", "History", "Graph", "Advantages", "My Details", "Remove Ads", "About", "Help"};
                    System.out.println("OK---- 1--------------");
                    items = menu;
                }
        		else if (!AdController.showsRemoveAds())
        		{
        			extraEntryShown = false;
                    removeAdsShown = false;
                    String[] menu = {"Log Entry", "History", "Graph", "Advantages", "My Details", "About", "Help"};
                    System.out.println("OK--- 2--------------");
                	items = menu;
        		}
        	}
        	else if (AdController.hasPromoEntry())
        	{
        		if (AdController.showsRemoveAds())
        		{
        			extraEntryShown = true;
                    removeAdsShown = true;
                    String[] menu = {"Log Entry", "History", "Graph", "Advantages", "My Details", AdController.getPromoLabel(), "Remove Ads", "About", "Help"};
                    System.out.println("OK--- 3--------------");
                	items = menu;
        		}
        		else if (!AdController.showsRemoveAds())
        		{
        			extraEntryShown = true;
                    removeAdsShown = false;
                    String[] menu = {"Log Entry", "History", "Graph", "Advantages", "My Details", AdController.getPromoLabel(), "About", "Help"};
                    System.out.println("OK--- 4--------------");
                	items = menu;
        		}
        	}
        }
        
        // Re-runs layout because the list top depends on AdController's top-ad state, which may
        // differ from when the canvas was constructed.
        layout();
    }

    /**
     * Draws in order: white background, header, clipped list, ads, footer. Each later part paints
     * over whatever earlier parts left in the same area.
     */
    public final void paint(Graphics g) {
        setFullScreenMode(true);

        int screenWidth = getWidth();
        g.setColor(0xFFFFFF);
        g.setClip(0, 0, getWidth(), getHeight());
        g.fillRect(0, 0, getWidth(), getHeight());

        AppResources.drawHeader(g, getWidth());
        g.setFont(AppResources.boldFont);

        // Resets listTop, which the row loop below pushed down on the previous paint. Without this
        // call each frame would start the list one full list-height lower.
        layout();
        // Row count for drawing. Example: height 320, listTop 64, boldLineHeight 15: (320 − 64 −
        // 45 − 15) / 20 = 196 / 20 = 9 rows.
        visibleItems = (byte) (((getHeight() - listTop) - 45 - AppResources.boldLineHeight) / (AppResources.boldLineHeight + 5));
        // The clip starts 5 pixels above the list so the selection frame, which reaches 2 pixels
        // above a row, is not cut. Example with 9 rows of pitch 20: height 9 × 20 + 6 = 186
        // pixels.
        g.setClip(0, listTop - 5, getWidth(), visibleItems * (AppResources.boldLineHeight + 5) + 6);
        
        // Draws every item from topIndex to the end of the list, not just the visible ones. The
        // clip set above hides rows that fall below the window.
        int i = topIndex;
        while (i < items.length) 
        {
            // If the current item is selected, draw its background.

            if (selectedIndex == i) 
            {
                // Selected row: a light fill with a light border, then two blue borders offset a
                // pixel or two outward to form a thicker frame. When the selection is an ad slot
                // (index items.length or above), no row matches, so none is highlighted.
                g.setColor(0xEDEDFF);
                g.fillRoundRect(itemX - 1 - 4, listTop, screenWidth - 4, AppResources.boldLineHeight + 4, 6, 6);

                g.setColor(0xBBBBFF);
                g.drawRoundRect(itemX - 1 - 4, listTop, screenWidth - 4, AppResources.boldLineHeight + 4, 6, 6);

                g.setColor(0x0d0dfe);
                g.drawRoundRect(itemX - 2 - 4, listTop - 2, screenWidth - 4, AppResources.boldLineHeight + 8, 8, 8);
                g.drawRoundRect(itemX - 3 - 4, listTop - 1, screenWidth - 4, AppResources.boldLineHeight + 6, 10, 10);

                if (items[i].equalsIgnoreCase("Free Apps") || items[i].equalsIgnoreCase("New Apps")) {
                    g.setColor(0xff0000); // red text for "Free Apps" / "New Apps"
                } else {
                    g.setColor(0x0d0dfe); // blue text for the selected item
                }
               
                // Text sits 5 pixels right of itemX and 2 pixels below the row top, inside the
                // frame, which is 4 pixels taller than a text line.
                g.drawString(items[i], itemX + 5, listTop + 2, Graphics.TOP | Graphics.LEFT);
            } 
            else 
            {

                if (items[i].equalsIgnoreCase("Free Apps") || items[i].equalsIgnoreCase("New Apps")) {
                    g.setColor(0xff0000); // red text for "Free Apps" / "New Apps"
                } else {
                    g.setColor(0x323232); // dark grey text for a normal item
                }
                g.drawString(items[i], itemX + 5, listTop + 2, Graphics.TOP | Graphics.LEFT);
            }

            // Moves down one row pitch, the same boldLineHeight + 5 used to compute visibleItems,
            // so the clip ends exactly after the last visible row.
            listTop += AppResources.boldLineHeight + 5;
        
            i++;
        }

        // ONLY FOR ADS
        g.setClip(0, 0, getWidth(), getHeight());

        // The full-screen clip is restored just before this so the ads and footer are not cut by
        // the list clip. The ad area's bottom edge, height − boldLineHeight − 3, lies one pixel
        // above the footer bar's top at height − boldLineHeight − 2.
        AdController.setAdBounds(getWidth(), getHeight(), topMargin, (getHeight() - AppResources.boldLineHeight) - 3);

        // Bounds are passed on every paint even when ads are off; the banners themselves are drawn
        // only when ads are enabled.
        if (AdController.isAdEnabled()) {
            AdController.paintTopAd(g);
            AdController.paintBottomAd(g);
        }
        // ADS END HERE


        g.setColor(0xEDEDFF);
        // Footer bar boldLineHeight + 2 pixels tall across the bottom. It is drawn after the ads,
        // so it covers anything they painted there.
        g.fillRect(0, (getHeight() - AppResources.boldLineHeight) - 2, getWidth(), AppResources.boldLineHeight + 2);

        g.setColor(0x0d0dfe);
        // A 2-pixel blue line along the top edge of the footer bar.
        g.fillRect(0, (getHeight() - AppResources.boldLineHeight) - 2, getWidth(), 2);

        g.setFont(AppResources.boldFont);
        // Labels are anchored to the bottom-left and bottom-right corners, 1 pixel in from each
        // edge. They are plain text; the matching keys are handled in keyPressed.
        g.drawString("Select", 1, getHeight() - 1, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("Exit", getWidth() - 1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Key codes -1 and -2 move the selection and scroll the window. Number key 5, -6 and -5 act on
     * the selected entry, and -7 opens the exit screen. Every key, handled or not, ends with a
     * repaint.
     */
    public final void keyPressed(int keyCode) {

        switch (keyCode) {
            case -1: // UP key
            {
                System.out.println("UP KEY===========");
                // With ads on, going down the selection cycles through rows 0 to n − 1, then n
                // (bottom ad slot), then n + 1 (top ad slot), then back to 0, where n is
                // items.length. Going up walks the same cycle in reverse.
                if (AdController.isAdEnabled()) {
                    // Leaving the bottom ad slot upward lands on the last row, so the window jumps
                    // to the last page first. Example: 8 items with 6 visible gives topIndex 8 − 6
                    // = 2.
                    if (selectedIndex == items.length) {
                        if (items.length <= visibleItems) {
                            topIndex = 0;
                        } else {
                            topIndex = items.length - visibleItems;
                        }

                    }
                    selectedIndex--;
                    // Moving up from row 0 gives −1 and wraps to the top ad slot at n + 1. The
                    // window moves to the last page when the list is longer than the window,
                    // otherwise to the start.
                    if (selectedIndex < 0) {

                        if (items.length <= visibleItems) {
                            selectedIndex = (byte) (items.length + 1);
                            topIndex = 0;
                        } else {
                            selectedIndex = (byte) (items.length + 1);
                            topIndex = items.length - visibleItems;
                        }
                    }

                    // Scrolls up one row when the selection moves above the window, and never
                    // below index 0.
                    if (selectedIndex < topIndex && topIndex > 0) {
                        topIndex--;
                    }

                    // On the top ad slot: if a top ad exists and is not yet focused, it gets
                    // focus. Without a top ad, the bottom ad gets focus while selectedIndex stays
                    // n + 1. With neither, the selection falls back to the last row.
                    if (selectedIndex == items.length + 1) {
                        if (AdController.hasTopAd()) {
                            if (!AdController.isTopAdFocused()) {

                                // openAdOnFocus works as a one-shot. The first focus that finds it
                                // set clears it and opens the ad at once; later focuses only move
                                // the highlight flag.
                                if (StartMidlet.openAdOnFocus) {
                                    StartMidlet.openAdOnFocus = false;
                                    AdController.setTopAdFocused(true);
                                    AdController.openTopAd();
                                }
                                AdController.setTopAdFocused(true);
                                AdController.setBottomAdFocused(false);
                            }
                        } else if (AdController.hasBottomAd()) {
                            AdController.setTopAdFocused(false);
                            AdController.setBottomAdFocused(true);
                        } else {
                            AdController.setTopAdFocused(false);
                            AdController.setBottomAdFocused(false);

                            if (items.length <= visibleItems) {
                                selectedIndex = (byte) (items.length - 1);
                                topIndex = 0;
                            } else {
                                selectedIndex = (byte) (items.length - 1);
                                topIndex = items.length - visibleItems;
                            }
                        }
                    } else if (selectedIndex == items.length) {
                        if (AdController.hasBottomAd()) {
                            if (!AdController.isBottomAdFocused()) {
                                if (StartMidlet.openAdOnFocus) {
                                    StartMidlet.openAdOnFocus = false;
                                    AdController.setBottomAdFocused(true);
                                    AdController.openBottomAd();
                                }
                                AdController.setTopAdFocused(false);
                                AdController.setBottomAdFocused(true);
                            }
                        } else {
                            AdController.setTopAdFocused(false);
                            AdController.setBottomAdFocused(false);

                            if (items.length <= visibleItems) {
                                selectedIndex = (byte) (items.length - 1);
                                topIndex = 0;
                            } else {
                                selectedIndex = (byte) (items.length - 1);
                                topIndex = items.length - visibleItems;
                            }
                        }
                    } else {
                        // The selection is back on a row, so both ads lose focus and the select
                        // key acts only on that row.
                        AdController.setTopAdFocused(false);
                        AdController.setBottomAdFocused(false);
                    }
                } else {
                    // Without ads the selection stays within the rows. Up from 0 wraps to the last
                    // row, and the window moves to the last page only when the list is longer than
                    // the window.
                    selectedIndex--;
                    if (selectedIndex < 0) {
                        if (items.length > visibleItems) {
                            selectedIndex = (byte) (items.length - 1);
                            topIndex = items.length - visibleItems;
                        } else {
                            selectedIndex = (byte) (items.length - 1);
                        }
                    }

                    // Scrolls up one row once the selection passes above the first drawn row.
                    if (selectedIndex < topIndex) {
                        topIndex--;
                    }
                }



                break;
            }
            case -2: // DOWN key
            {
            	System.out.println("DOWN KEY===========");
                // The index is advanced first; the wrap and scroll checks below then correct it.
                selectedIndex++;

                if (AdController.isAdEnabled()) {
                    // Scroll first, then wrap. Example: 6 visible rows, topIndex 0, selection
                    // moving from 5 to 6: 6 + 1 = 7 > 0 + 6, so topIndex becomes 1.
                    if ((selectedIndex + 1) > (topIndex + visibleItems)) {
                        topIndex++;
                    }

                    // Past the top ad slot the selection wraps to row 0 with the window at the
                    // start.
                    if (selectedIndex > items.length + 1) {
                        selectedIndex = 0;
                        topIndex = 0;
                    }

                    // Once the selection is on an ad slot, the window returns to the list start,
                    // so the first rows show while an ad holds focus.
                    if (selectedIndex > items.length - 1) {
                        topIndex = 0;
                    }

                    // Reaching the top ad slot focuses the top ad, opening it once if
                    // openAdOnFocus is still set. Without a top ad the selection wraps straight to
                    // row 0.
                    if (selectedIndex == (items.length + 1)) {
                        if (AdController.hasTopAd()) {
                            if (StartMidlet.openAdOnFocus && selectedIndex > items.length) {
                                StartMidlet.openAdOnFocus = false;
                                AdController.setTopAdFocused(true);
                                AdController.openTopAd();
                            }

                            AdController.setTopAdFocused(true);
                            AdController.setBottomAdFocused(false);
                        } else {
                            AdController.setTopAdFocused(false);
                            AdController.setBottomAdFocused(false);

                            selectedIndex = 0;
                            topIndex = 0;
                        }
                    } else if (selectedIndex == items.length) {
                        // On the bottom ad slot: the bottom ad gets focus, opened once if the flag
                        // is set. Without a bottom ad but with a top ad, the top ad gets focus
                        // while selectedIndex stays n. With neither, the selection wraps to 0.
                        if (AdController.hasBottomAd()) {
                            if (!AdController.isBottomAdFocused()) {
                                if (StartMidlet.openAdOnFocus) {
                                    StartMidlet.openAdOnFocus = false;
                                    AdController.setBottomAdFocused(true);
                                    AdController.openBottomAd();
                                }
                                AdController.setTopAdFocused(false);
                                AdController.setBottomAdFocused(true);
                            }
                        } else if (AdController.hasTopAd()) {
                            AdController.setTopAdFocused(true);
                            AdController.setBottomAdFocused(false);
                        } else {
                            AdController.setTopAdFocused(false);
                            AdController.setBottomAdFocused(false);

                            selectedIndex = 0;
                            topIndex = 0;
                        }
                    } else {
                        AdController.setTopAdFocused(false);
                        AdController.setBottomAdFocused(false);
                    }
                } else {
                    // Without ads, stepping past the last row wraps to row 0. Example with 6
                    // visible rows: moving from 5 to 6 makes 7 > 6, so topIndex becomes 1.
                    if (selectedIndex > items.length - 1) {
                        selectedIndex = 0;
                        topIndex = 0;
                    }

                    if ((selectedIndex + 1) > (topIndex + visibleItems)) {
                        topIndex++;
                    }
                }

                break;
            }
            // Number key 5 and codes -6 and -5 all share the select action below.
            case Canvas.KEY_NUM5:
            case -6: // Soft Key 1
            case -5: {
                // Dispatches on selectedIndex for the layout buildMenu chose. Indices 0 to 4
                // behave the same in all four layouts; each later index shifts by one for the
                // promo entry and again for "Remove Ads". The ad-on and ad-off branches use the
                // same mapping. Ad-slot indices match no case and reach the ad check further down.
                if (AdController.isAdEnabled()) {
                    if (!extraEntryShown) {
                        if (removeAdsShown) {
                            System.out.println("OK---- 1--------------");
                            // Indices 0 and 1 go through AdController.showScreen when ads are on
                            // and straight to the display otherwise. History, details and the info
                            // screen always go to the display directly.
                            if (selectedIndex == 1) {

                                WaterLogCanvas entryScreen = new WaterLogCanvas(this);
                                if (AdController.isAdEnabled() == false) {
                                    AppResources.display.setCurrent(entryScreen);

                                } else {
                                    AdController.showScreen(entryScreen);

                                }
                                // Asks the VM to collect garbage after building the new screen;
                                // the VM treats this only as a hint.
                                System.gc();
                                System.gc();
                            } else if (selectedIndex == 0) {
                                LogEntryCanvas logEntryScreen = new LogEntryCanvas(this);
                                if (AdController.isAdEnabled()) {
                                    AdController.showScreen(logEntryScreen);
                                } else {
                                    AppResources.display.setCurrent(logEntryScreen);
                                }
                                System.gc();
                            } else if (selectedIndex == 2) {
                                HistoryScreen historyScreen = new HistoryScreen(this);
                                AppResources.display.setCurrent(historyScreen);
                                System.gc();
                            } else if (selectedIndex == 4) {
                                PersonalDetailsCanvas detailsScreen = new PersonalDetailsCanvas(this);
                                AppResources.display.setCurrent(detailsScreen);

                            } else if (selectedIndex == 5) {
                                // Index 5 is "Remove Ads" in this layout; the work is handed to
                                // StartMidlet.
                                StartMidlet.removeAds();
                            } else if (selectedIndex == 6) {
                                midlet.showAbout();
                            } else if (selectedIndex == 7) {
                                // Sets the text before showing the shared info screen, so it shows
                                // help here and advantages for index 3.
                                infoScreen.setText(WaterTexts.helpMenu);
                                AppResources.display.setCurrent(infoScreen);
                            } else if (selectedIndex == 3) {
                                infoScreen.setText(WaterTexts.advantages);
                                AppResources.display.setCurrent(infoScreen);

                            }
                        } else if (!removeAdsShown) {
                            System.out.println("Enter into APPBUTTON FALSE===========");
                            System.out.println("OK--- 2--------------");
                            // No extra entries: "About" is at 5 and "Help" at 6.
                            if (selectedIndex == 1) {

                                WaterLogCanvas entryScreen = new WaterLogCanvas(this);
                                if (AdController.isAdEnabled() == false) {
                                    AppResources.display.setCurrent(entryScreen);

                                } else {
                                    AdController.showScreen(entryScreen);

                                }
                                System.gc();
                                System.gc();
                            } else if (selectedIndex == 0) {
                                LogEntryCanvas logEntryScreen = new LogEntryCanvas(this);
                                if (AdController.isAdEnabled()) {
                                    AdController.showScreen(logEntryScreen);
                                } else {
                                    AppResources.display.setCurrent(logEntryScreen);
                                }
                                System.gc();
                            } else if (selectedIndex == 2) {
                                HistoryScreen historyScreen = new HistoryScreen(this);
                                AppResources.display.setCurrent(historyScreen);
                                System.gc();
                            } else if (selectedIndex == 4) {
                                PersonalDetailsCanvas detailsScreen = new PersonalDetailsCanvas(this);
                                AppResources.display.setCurrent(detailsScreen);

                            } else if (selectedIndex == 5) {
                                midlet.showAbout();
                            } else if (selectedIndex == 6) {
                                infoScreen.setText(WaterTexts.helpMenu);
                                AppResources.display.setCurrent(infoScreen);
                            } else if (selectedIndex == 3) {
                                infoScreen.setText(WaterTexts.advantages);
                                AppResources.display.setCurrent(infoScreen);

                            }

                        }
                    } else if (extraEntryShown) {
                        if (removeAdsShown) {
                            System.out.println("OK--- 3--------------");
                            // Promo and "Remove Ads" both present: promo 5, "Remove Ads" 6,
                            // "About" 7, "Help" 8.
                            if (selectedIndex == 1) {

                                WaterLogCanvas entryScreen = new WaterLogCanvas(this);
                                if (AdController.isAdEnabled() == false) {
                                    AppResources.display.setCurrent(entryScreen);

                                } else {
                                    AdController.showScreen(entryScreen);

                                }
                                System.gc();
                            } else if (selectedIndex == 0) {
                                LogEntryCanvas logEntryScreen = new LogEntryCanvas(this);
                                if (AdController.isAdEnabled()) {
                                    AdController.showScreen(logEntryScreen);
                                } else {
                                    AppResources.display.setCurrent(logEntryScreen);
                                }
                                System.gc();
                            } else if (selectedIndex == 2) {
                                HistoryScreen historyScreen = new HistoryScreen(this);
                                AppResources.display.setCurrent(historyScreen);
                                System.gc();
                            } else if (selectedIndex == 4) {
                                PersonalDetailsCanvas detailsScreen = new PersonalDetailsCanvas(this);
                                AppResources.display.setCurrent(detailsScreen);

                            } else if (selectedIndex == 5) {
                                // Index 5 is the promo label, so the promo itself is opened.
                                AdController.openPromo();
                            } else if (selectedIndex == 6) {
                                StartMidlet.removeAds();
                            } else if (selectedIndex == 7) {
                                midlet.showAbout();
                            } else if (selectedIndex == 8) {
                                infoScreen.setText(WaterTexts.helpMenu);
                                AppResources.display.setCurrent(infoScreen);
                            } else if (selectedIndex == 3) {
                                infoScreen.setText(WaterTexts.advantages);
                                AppResources.display.setCurrent(infoScreen);

                            }
                        } else if (!removeAdsShown) {
                            System.out.println("OK--- 4--------------");
                            // Promo only: promo 5, "About" 6, "Help" 7.
                            if (selectedIndex == 1) {

                                WaterLogCanvas entryScreen = new WaterLogCanvas(this);
                                if (AdController.isAdEnabled() == false) {
                                    AppResources.display.setCurrent(entryScreen);

                                } else {
                                    AdController.showScreen(entryScreen);

                                }
                                System.gc();
                            } else if (selectedIndex == 0) {
                                LogEntryCanvas logEntryScreen = new LogEntryCanvas(this);
                                if (AdController.isAdEnabled()) {
                                    AdController.showScreen(logEntryScreen);
                                } else {
                                    AppResources.display.setCurrent(logEntryScreen);
                                }
                                System.gc();
                            } else if (selectedIndex == 2) {
                                HistoryScreen historyScreen = new HistoryScreen(this);
                                AppResources.display.setCurrent(historyScreen);
                                System.gc();
                            } else if (selectedIndex == 4) {
                                PersonalDetailsCanvas detailsScreen = new PersonalDetailsCanvas(this);
                                AppResources.display.setCurrent(detailsScreen);

                            } else if (selectedIndex == 5) {
                                AdController.openPromo();
                            } else if (selectedIndex == 6) {
                                midlet.showAbout();
                            } else if (selectedIndex == 7) {
                                infoScreen.setText(WaterTexts.helpMenu);
                                AppResources.display.setCurrent(infoScreen);
                            } else if (selectedIndex == 3) {
                                infoScreen.setText(WaterTexts.advantages);
                                AppResources.display.setCurrent(infoScreen);

                            }

                        }
                    }
                } else if (!AdController.isAdEnabled()) {
                    // Ads off: the same four mappings as above. Inside this branch the inner
                    // isAdEnabled checks pick the direct display path.
                    if (!extraEntryShown) {
                        if (removeAdsShown) {
                            System.out.println("OK---- 1--------------");
                            if (selectedIndex == 1) {

                                WaterLogCanvas entryScreen = new WaterLogCanvas(this);
                                if (AdController.isAdEnabled() == false) {
                                    AppResources.display.setCurrent(entryScreen);

                                } else {
                                    AdController.showScreen(entryScreen);

                                }
                                System.gc();
                            } else if (selectedIndex == 0) {
                                LogEntryCanvas logEntryScreen = new LogEntryCanvas(this);
                                if (AdController.isAdEnabled()) {
                                    AdController.showScreen(logEntryScreen);
                                } else {
                                    AppResources.display.setCurrent(logEntryScreen);
                                }
                                System.gc();
                            } else if (selectedIndex == 2) {
                                HistoryScreen historyScreen = new HistoryScreen(this);
                                AppResources.display.setCurrent(historyScreen);
                                System.gc();
                            } else if (selectedIndex == 4) {
                                PersonalDetailsCanvas detailsScreen = new PersonalDetailsCanvas(this);
                                AppResources.display.setCurrent(detailsScreen);

                            } else if (selectedIndex == 5) {
                                StartMidlet.removeAds();
                            } else if (selectedIndex == 6) {
                                midlet.showAbout();
                            } else if (selectedIndex == 7) {
                                infoScreen.setText(WaterTexts.helpMenu);
                                AppResources.display.setCurrent(infoScreen);
                            } else if (selectedIndex == 3) {
                                infoScreen.setText(WaterTexts.advantages);
                                AppResources.display.setCurrent(infoScreen);

                            }
                        } else if (!removeAdsShown) {
                            System.out.println("OK--- 2--------------");
                            if (selectedIndex == 1) {

                                WaterLogCanvas entryScreen = new WaterLogCanvas(this);
                                if (AdController.isAdEnabled() == false) {
                                    AppResources.display.setCurrent(entryScreen);

                                } else {
                                    AdController.showScreen(entryScreen);

                                }
                                System.gc();
                                System.gc();
                            } else if (selectedIndex == 0) {
                                LogEntryCanvas logEntryScreen = new LogEntryCanvas(this);
                                if (AdController.isAdEnabled()) {
                                    AdController.showScreen(logEntryScreen);
                                } else {
                                    AppResources.display.setCurrent(logEntryScreen);
                                }
                                System.gc();
                            } else if (selectedIndex == 2) {
                                HistoryScreen historyScreen = new HistoryScreen(this);
                                AppResources.display.setCurrent(historyScreen);
                                System.gc();
                            } else if (selectedIndex == 4) {
                                PersonalDetailsCanvas detailsScreen = new PersonalDetailsCanvas(this);
                                AppResources.display.setCurrent(detailsScreen);

                            } else if (selectedIndex == 5) {
                                midlet.showAbout();
                            } else if (selectedIndex == 6) {
                                infoScreen.setText(WaterTexts.helpMenu);
                                AppResources.display.setCurrent(infoScreen);
                            } else if (selectedIndex == 3) {
                                infoScreen.setText(WaterTexts.advantages);
                                AppResources.display.setCurrent(infoScreen);

                            }
                        }
                    } else if (extraEntryShown) {
                        if (removeAdsShown) {
                            System.out.println("OK--- 3--------------");
                            if (selectedIndex == 1) {

                                WaterLogCanvas entryScreen = new WaterLogCanvas(this);
                                if (AdController.isAdEnabled() == false) {
                                    AppResources.display.setCurrent(entryScreen);

                                } else {
                                    AdController.showScreen(entryScreen);

                                }
                                System.gc();
                            } else if (selectedIndex == 0) {
                                LogEntryCanvas logEntryScreen = new LogEntryCanvas(this);
                                if (AdController.isAdEnabled()) {
                                    AdController.showScreen(logEntryScreen);
                                } else {
                                    AppResources.display.setCurrent(logEntryScreen);
                                }
                                System.gc();
                            } else if (selectedIndex == 2) {
                                HistoryScreen historyScreen = new HistoryScreen(this);
                                AppResources.display.setCurrent(historyScreen);
                                System.gc();
                            } else if (selectedIndex == 4) {
                                PersonalDetailsCanvas detailsScreen = new PersonalDetailsCanvas(this);
                                AppResources.display.setCurrent(detailsScreen);

                            } else if (selectedIndex == 5) {
                                AdController.openPromo();
                            } else if (selectedIndex == 6) {
                                StartMidlet.removeAds();
                            } else if (selectedIndex == 7) {
                                midlet.showAbout();
                            } else if (selectedIndex == 8) {
                                infoScreen.setText(WaterTexts.helpMenu);
                                AppResources.display.setCurrent(infoScreen);
                            } else if (selectedIndex == 3) {
                                infoScreen.setText(WaterTexts.advantages);
                                AppResources.display.setCurrent(infoScreen);

                            }
                        } else if (!removeAdsShown) {
                            System.out.println("OK--- 4--------------");
                            if (selectedIndex == 1) {

                                WaterLogCanvas entryScreen = new WaterLogCanvas(this);
                                if (AdController.isAdEnabled() == false) {
                                    AppResources.display.setCurrent(entryScreen);

                                } else {
                                    AdController.showScreen(entryScreen);

                                }
                                System.gc();
                            } else if (selectedIndex == 0) {
                                LogEntryCanvas logEntryScreen = new LogEntryCanvas(this);
                                if (AdController.isAdEnabled()) {
                                    AdController.showScreen(logEntryScreen);
                                } else {
                                    AppResources.display.setCurrent(logEntryScreen);
                                }
                                System.gc();
                            } else if (selectedIndex == 2) {
                                HistoryScreen historyScreen = new HistoryScreen(this);
                                AppResources.display.setCurrent(historyScreen);
                                System.gc();
                            } else if (selectedIndex == 4) {
                                PersonalDetailsCanvas detailsScreen = new PersonalDetailsCanvas(this);
                                AppResources.display.setCurrent(detailsScreen);

                            } else if (selectedIndex == 5) {
                                AdController.openPromo();
                            } else if (selectedIndex == 6) {
                                midlet.showAbout();
                            } else if (selectedIndex == 7) {
                                infoScreen.setText(WaterTexts.helpMenu);
                                AppResources.display.setCurrent(infoScreen);
                            } else if (selectedIndex == 3) {
                                infoScreen.setText(WaterTexts.advantages);
                                AppResources.display.setCurrent(infoScreen);

                            }

                        }
                    }
                }



                // Runs after the row dispatch for every select press. If an ad slot holds focus
                // and that ad exists, it opens. In ad mode, moving onto a row clears both focus
                // flags, so pressing select on a row does not also open an ad.
                if (AdController.isTopAdFocused()) {
                    if (AdController.hasTopAd()) {
                        System.out.println("--------TOP HIT----");
                        AdController.openTopAd();
					}
				} else if (AdController.isBottomAdFocused()) {
                    if (AdController.hasBottomAd()) {
                        System.out.println("----------BOTTOM HIT---");
                        AdController.openBottomAd();
                    }
                }

                break;
            }
            // Soft key 2 shows AdController's exit screen, through showScreen when ads are on and
            // directly on the display otherwise.
            case -7: // Soft Key 2
            {
                if (!AdController.isAdEnabled()) {
                    AppResources.display.setCurrent(AdController.getExitScreen());
                } else {
                    AdController.showScreen(AdController.getExitScreen());
                }
                break;
            }
        }
        // Repaints for every key code, including codes no case handles.
        repaint();
    }

    /**
     * Redoes the layout for the new size. Example: selectedIndex 10 with visibleItems 8 gives
     * topIndex 3.
     */
    public final void sizeChanged(int w, int h) {
        layout(); // Recalculate visible items
        // The rows paint draws, which keeps 45 extra pixels free below the list.
        visibleItems = (byte) (((getHeight() - listTop) - 45 - AppResources.boldLineHeight) / (AppResources.boldLineHeight + 5));

        // Move the drawn window to keep selected item visible
        if (selectedIndex >= visibleItems) {
            // Only moves the window down. When the selected row already fits in the first page,
            // topIndex keeps its old value.
            topIndex = selectedIndex - visibleItems + 1;
        }
        if (topIndex < 0) {
            topIndex = 0;
        }

        repaint();
    }

    /**
     * Runs each time the canvas becomes visible. Ticking restarts, and with ads on the selection
     * moves to the top ad slot with the top ad focused. No row is highlighted then, and a select
     * press opens the top ad if one exists. items must already be set.
     */
    protected final void showNotify() {
        startTimer();
        if (AdController.isAdEnabled()) {
            selectedIndex = (byte) (items.length + 1);
            AdController.setTopAdFocused(true);
        }
        System.out.println("SHOW NOTIFY CALLED ==============");
    }

    /**
     * Stops the timer so no ticks or ad refreshes run while the menu is hidden; showNotify starts
     * a fresh timer when it returns.
     */
    protected final void hideNotify() {
        stopTimer();
        System.out.println("HIDE NOTIFY CALLED ==================");
    }

}
