/*
 * Draws the main menu as a scrolling list of eight bold rows, with a scrollbar when they do not
 * all fit, and opens the screen for the chosen row. Up and down move selectedIndex and keep it
 * inside the window that starts at scrollOffset, showing the top or bottom ad when pushed past an
 * end; select opens a clicked ad instead when AdManager flags one. Most entries build a new screen
 * with this canvas passed in, two reuse one TextViewer for fixed text, and the right soft key ends
 * the MIDlet. computeLayout sets the window size from the screen height, and sizeChanged runs it
 * again.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import migitalEngine.EngineMidlet;

public final class MainMenuCanvas extends Canvas {

    /**
     * Raw key codes compared directly in keyPressed.
     */
    private static final int LEFT_SOFTKEY = -6;
    private static final int RIGHT_SOFTKEY = -7;
    private static final int FIRE_KEY = -5;
    private static final int DOWN_KEY = -2;
    private static final int UP_KEY = -1;

    /**
     * The row order is the case order of the selection switch in keyPressed, so adding or moving a
     * row means changing both.
     */
    private String[] menuItems = {
        "History",
        "Log Entry",
        "Graph",
        "Advantages",
        "My Details",
        "App Power !",
        "About",
        "Help"
    };
    private int margin;
    private int headerY;
    private int listHeight;
    /**
     * Kept as bytes, so counts are limited to 127; selectedIndex runs from 0 to 7.
     */
    private byte selectedIndex;
    private byte visibleItems;
    /**
     * The count of rows that do not fit, zero or negative when all fit; paint uses it both to
     * decide on a scrollbar and to size the thumb.
     */
    private byte maxScroll;
    private byte scrollOffset;
    /**
     * Shared by the Advantages and Help entries; setText replaces its content before each display.
     */
    private TextViewer infoView;
    private Timer refreshTimer;

    public MainMenuCanvas() {
        setFullScreenMode(true);
        computeLayout();
        infoView = new TextViewer(this);
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // First after 600 ms, then every 300 ms.
            refreshTimer.schedule(new RefreshTask(this, this), 600, 300);
        }
        AdManager.loadAd();
    }

    /**
     * Rows are bold lines on a pitch of boldHeight + 5, from headerY + 3 + 28 where paint draws
     * the first one. With height 320, headerHeight 30 and boldHeight 14: headerY is 40, listHeight
     * is 320 - 90 = 230, the pitch is 19, and 12 rows are visible. maxScroll is then 8 - 12 = -4,
     * so no scrollbar is drawn. With height 160 only 3 rows fit and maxScroll is 5.
     */
    private void computeLayout() {
        margin = 8;
        headerY = AppResources.headerHeight + 10;
        listHeight = getHeight() -
                (headerY + 3 + 28 + AppResources.boldHeight + 5);
        visibleItems = (byte) (listHeight / (AppResources.boldHeight + 5));
        System.out.println("no. of vertical items: " + visibleItems);
        maxScroll = (byte) (menuItems.length - visibleItems);
        scrollOffset = 0;
    }

    public final void paint(Graphics g) {
        setFullScreenMode(true);
        int w = getWidth();
        g.setColor(0xff, 0xff, 0xff);
        g.fillRect(0, 0, w, getHeight());
        // Draw the header
        AppResources.paintHeader(g, getWidth());
        AdManager.drawTopAd(g);
        AdManager.placeAd(240, 320, AppResources.headerHeight + 5, getHeight() - 18);
        AdManager.setAdGrayScale(0xff);
        g.setFont(AppResources.boldFont);
        // Rows start 28 pixels below headerY + 3, the same offset computeLayout subtracts from the
        // height.
        int y = headerY + 3 + 28;
        int count = Math.min(visibleItems, menuItems.length);
        byte k = scrollOffset;
        int padding = 0;
        g.setColor(0, 0, 0);
        // Draw scrollbar
        if (maxScroll > 0) {
            // padding gives the bar its width and also pulls the selection box in so the two do
            // not overlap.
            padding = 4;
            int height = visibleItems * (AppResources.boldHeight + 5);
            // The track is as tall as the visible rows and is cut into maxScroll + 1 steps, with
            // the remainder added to the thumb. With 3 rows of 19 pixels and maxScroll 5: height
            // 57, inc 9, rem 3, so a 12-pixel thumb sits at k * 9 and reaches the bottom at k = 5.
            int inc = height / (maxScroll + 1);
            int rem = height % (maxScroll + 1);
            g.setColor(0xff, 0xff, 0xff);
            g.fillRect(getWidth() - padding - 2,
                    y - 1, padding, height);
            g.setColor(0xd2, 0xd2, 0xd2);
            g.drawRect(getWidth() - padding - 2,
                    y - 1, padding, height);
            g.setColor(0xbb, 0xbb, 0xff);
            g.fillRect(getWidth() - padding - 2,
                    y - 1 + k * inc,
                    padding + 1, inc + rem);
        }
        for (int i = 0; i < count; i++) {
            // The selected row gets a filled rounded box and two blue outer frames, each one pixel
            // wider per side; other rows are dark gray text only.
            if (selectedIndex == k) {
                // Draw selected item with background and frame
                g.setColor(0xED, 0xED, 0xFF);
                // With margin 8 the box runs from x 7 to w - 7; with the scrollbar, padding moves
                // it 4 pixels left and its right edge 8 pixels left, to w - 15, clearing the bar
                // that starts at getWidth() - 6.
                g.fillRoundRect(margin - 1 - padding, y,
                        w - (2 * margin - 2) - padding,
                        AppResources.boldHeight + 4, 6, 6);
                g.setColor(0xBB, 0xBB, 0xFF);
                g.drawRoundRect(margin - 1 - padding, y,
                        w - (2 * margin - 2) - padding,
                        AppResources.boldHeight + 4, 6, 6);
                g.setColor(0x0d, 0x0d, 0xfe);
                g.drawRoundRect(margin - 2 - padding, y - 2,
                        w - (2 * margin - 4) - padding,
                        AppResources.boldHeight + 8, 8, 8);
                g.drawRoundRect(margin - 3 - padding, y - 1,
                        w - (2 * margin - 6) - padding,
                        AppResources.boldHeight + 6, 10, 10);
                // Draw item text
                g.drawString(menuItems[k], margin + 5, y + 2, Graphics.LEFT | Graphics.TOP);
            } else {
                // Unselected rows use dark gray, while the selected text keeps the blue set for
                // the frames.
                g.setColor(50,50,50);
                // Draw item text
                g.drawString(menuItems[k], margin + 5, y + 2, Graphics.LEFT | Graphics.TOP);
            }
            y = y + AppResources.boldHeight + 5;
            k++;
        }
        AdManager.drawBottomAd(g);
        AdManager.setAdGrayScale(0xff);

        // Labels and Bottom Bar Here
        g.setColor(0xED, 0xED, 0xFF);
        g.fillRect(0, getHeight() - AppResources.boldHeight - 2, getWidth(), AppResources.boldHeight + 2);
        g.setColor(0x0d, 0x0d, 0xfe);
        g.fillRect(0, getHeight() - AppResources.boldHeight - 2, getWidth(), 2);
        g.setFont(AppResources.boldFont);
        if (ScreenMetrics.mirrored) {
            g.drawString("Select", getWidth() - 1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
            g.drawString("Exit", getWidth() - 1, 0, Graphics.TOP | Graphics.RIGHT);
        } else {
            g.drawString("Select", 1, getHeight() - 1, Graphics.BOTTOM | Graphics.LEFT);
            g.drawString("Exit", getWidth() - 1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    public final void keyPressed(int keyCode) {
        // Any key other than fire or 5 hides both ads, so an ad shown at a list end goes away on
        // the next other key.
        if (keyCode != FIRE_KEY && keyCode != Canvas.KEY_NUM5) {
            AdManager.setTopAdVisible(false);
            AdManager.setBottomAdVisible(false);
        }
        switch (keyCode) {
            case RIGHT_SOFTKEY:
                // Ends the MIDlet through the engine's holder, with no confirmation.
                migitalEngine.MidletHolder.midlet.notifyDestroyed();
                break;

            case DOWN_KEY:
                // Down on the last row shows the bottom ad instead of moving.
                if (selectedIndex == menuItems.length - 1) {
                    AdManager.setBottomAdVisible(true);
                    break;
                }
                selectedIndex++;
                // With 3 visible rows, moving from row 2 to row 3 makes the offset 1, so rows 1 to
                // 3 are shown.
                if (selectedIndex >= (scrollOffset + visibleItems)) {
                    scrollOffset++;
                }
                break;
            case UP_KEY:
                if (selectedIndex == 0) {
                    AdManager.setTopAdVisible(true);
                    break;
                }
                selectedIndex--;
                if (selectedIndex < scrollOffset) {
                    scrollOffset--;
                }
                break;

            // Select Key Code handling here
            case LEFT_SOFTKEY:
            // The left soft key, fire and 5 all select.
            case FIRE_KEY:
            case Canvas.KEY_NUM5:
                // When the top ad is flagged as clicked it is opened and the row's action still
                // follows; a clicked bottom ad ends the handling.
                if(AdManager.topAdClicked)
                            AdManager.openTopAd();
                if(AdManager.bottomAdClicked){
                            AdManager.openBottomAd();
                            break;
                        }
                // Cases follow the order of menuItems.
                switch (selectedIndex) {
                    case 0:
                        // Log History
                        LogHistoryCanvas historyCanvas = new LogHistoryCanvas(this);
                        // Each of the first three entries builds a new screen on every press with
                        // this canvas passed in, then calls System.gc().
                        AppResources.display.setCurrent(historyCanvas);
                        System.gc();
                        break;

                    case 1:
                        // Log Entries
                        LogEntryCanvas logEntryCanvas = new LogEntryCanvas(this);
                        AppResources.display.setCurrent(logEntryCanvas);
                        System.gc();
                        break;

                    case 2:
                        WaterChart chart = new WaterChart(this);
                        AppResources.display.setCurrent(chart);
                        System.gc();
                        break;

                    // The fixed advice text goes into the shared viewer, replacing whatever it
                    // last held.
                    case 3:
                        // Advantages of water
                        infoView.setText("ADVANTAGES OF DRINKING WATER  \n \n " +
                               "Drinking Water Revs up the Metabolism. \n \n " +
                               "German researches reported that after test subjects drank two cups of water, their metabolism " +
                               "soared by 30% and stayed elevated for 30-40 minutes. Drinking 10-12 glasses of water a day " +
                               "can help you lose weight. Now how is that for a benefit ? \n \n " +
                               "What that means in weight loss terms is that drinking water increases the calories you burn " +
                               "while exercising. After your exercise session is completed and you drink more water your body " +
                               "continues to burn calories. Who knew? The better news is for couch potatoes. The metabolism is " +
                               "still affected in a positive way by drinking water, even if you don't work out. \n \n " +
                               "Drinking Water is the Ultimate Anti-Aging Ingredient. \n \n " +
                               "Water is the ultimate anti-aging product. Water plumps up the skin and smoothes out some facial " +
                               "wrinkles. Water is the only true moisturizer. The common sense reason to drink water is that " +
                               "our bodies are made up of mostly this substance. \n \n " +
                               "Water is Fuel to the Body. \n \n " +
                               "We lose a certain amount of water each day through urination, respiration and perspiration." +
                               " We must replace this fluid to remain healthy. The body is estimated to be made up of from " +
                               "60-70 percent water." +
                               " So to keep our bodies running smoothly, we have to replace the water on a daily basis . " +
                               "\n \n Water regulates the temperature of the body. If you are prone to chills " +
                               "or hot flashes, try drinking more water." +
                               " You can't get your body in balance without giving it all the liquid nutrients " +
                               "that it requires. Since our blood is over 50% water, we need the blood flowing smoothly to " +
                               "take nutrients to our organs. " +
                               "Every organ in the body needs water to operate properly. " +
                               "\n \n Water is Brain Food. \n \n " +
                               "If you are having a fuzzy day, and the brain does not seem to be working properly, drink " +
                               "a glass of water. The brain depends on the water flowing through your body to work efficiently. " +
                               "The whole truth is drinking sufficient amounts of water to keep your body running smoothly is " +
                               "the best gift that you can give yourself . \n \n " +
                               "Think of drinking water to replace lost fluids as being as important as putting gas in your " +
                               "automobile. Each day that you drive your car, you use gas. At some point all of the " +
                               "gas is depleted." +
                               " In order for the car to run, you have to stop at the gas station. \n \n " +
                               "The same principal holds true with replenishing the water that your body loses on a daily " +
                               "basis. " +
                               "Unfortunately, you can not wait until the body has used up its total supply. " +
                               "You must replace the fluids in your body on a daily basis. " +
                               "If you stop drinking water or you do not drink enough, your body may be found on the " +
                               "side of the road." +
                               " The sign might read OUT OF WATER. \n \n 10 Reasons why you have to drink more water: \n \n " +
                               "1) Get Healthy Skin. \n \n " +
                               "2) Flush Toxins. \n \n " +
                               "3) Reduce Your Risk Of Heart Attack. \n \n " +
                               "4) Cushion And Lube Your Joints And Muscles. \n \n " +
                               "5) Get Energized And Be Alert. \n \n " +
                               "6) Stay Regular. \n \n " +
                               "7) Reduce Your Risk Of Disease And Infection. \n \n " +
                               "8) Regulate Your Body Temperature. \n \n " +
                               "9) Burn More Fat And Build More Muscle. \n \n " +
                               "10) Get Well. \n \n \n \n \n ");
                        AppResources.display.setCurrent(infoView);
                        break;

                    case 4:
                        // Details are edited on a new screen that is given this canvas.
                        PersonalDetailsCanvas mainDetails = new PersonalDetailsCanvas(this);
                        AppResources.display.setCurrent(mainDetails);
                        break;

                    case 5:
                        // App Power
                        migitalEngine.EngineSettings.active = false;
                        // active is cleared first; in mode 1 the engine's app power screen is
                        // shown, otherwise the screen held in ScreenCache is brought back.
                        if (migitalEngine.EngineSettings.mode == 1) {
                            EngineMidlet.showAppPower(this);
                        } else {
                            AppResources.display.setCurrent(migitalEngine.ScreenCache.screen);
                        }
                        // The cache is overwritten with this canvas only after its old screen has
                        // been used, so the two steps must stay in this order.
                        migitalEngine.ScreenCache.screen = this;
                        break;

                    // The engine draws the About screen, given this canvas.
                    case 6:
                        // About Application
                        EngineMidlet.showAbout(this);
                        break;

                    case 7:
                        // The help text lists the menu entries and also goes into the shared
                        // viewer.
                        infoView.setText(
                                "Log Entries: " +
                                "Record your daily water consumptions (Water you drink). \n \n " +
                                "History: " +
                                "Track your Water Consumption log entries. \n \n " +
                                "Graph: " +
                                "View the graphical representation " +
                                "of your Water Consumption. \n \n " +
                                "Advantages of drinking water: " +
                                "Know the good effects of drinking more water. \n \n " +
                                "My Details: " +
                                "Allows you to Edit your personal details. " +
                                " \n \n " +
                                "App Power ! : " +
                                "Allows you to do various things like finding Updated & Upgraded Applications," +
                                " Downloading more/free Applications, Sharing of Applications with friends," +
                                " Writing Reviews, Rating, Reporting a bug, giving feedback and Suggestions" +
                                " to improve the Applications.. \n \n " +
                                "About : \n " +
                                "About Product : Allows you to know details of the products. \n \n " +
                                " About Us : Allows you to know details of the company. \n \n \n" +
                                " \n \n ");

                        AppResources.display.setCurrent(infoView);
                }
                break;
        }
        // A repaint follows every key, including after notifyDestroyed.
        repaint();
    }

    /**
     * A width that differs from initialWidth counts as mirrored, which moves the soft key labels. The
     * layout is rebuilt with the scroll reset, then shifted so a selection beyond the visible
     * count stays on screen: item 7 with 5 visible rows gives offset 3.
     */
    public final void sizeChanged(int w, int h) {
        if (ScreenMetrics.initialWidth != getWidth())
            ScreenMetrics.mirrored = true;
        else
            ScreenMetrics.mirrored = false;
        computeLayout();
        if (selectedIndex >= visibleItems) {
            scrollOffset = (byte) (selectedIndex - visibleItems + 1);
        }
        if (scrollOffset < 0) scrollOffset = 0;
        repaint();
    }

}
