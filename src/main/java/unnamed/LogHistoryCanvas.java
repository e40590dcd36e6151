/*
 * Shows the saved water intake logs as a scrolling list of two-line rows, each record split on '@'
 * into a timestamp, litres and a note. Keys go through a two-mode handler: mode 0 moves the
 * selection and opens details, and mode 1 passes keys to the options bar, runs the chosen action,
 * then handles a right soft key to drop back to mode 0. Deleting reloads the records from
 * AppResources.intakeStore, which puts the selection back on the first row. When no records load,
 * paint shows a notice and any key returns to the previous screen. The top and bottom ads appear
 * when the selection is pushed past either end of the list.
 */
package unnamed;

import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class LogHistoryCanvas extends Canvas {

    /**
     * Raw key codes compared directly in handleKey; Canvas game actions are not used.
     */
    private static final int LEFT_SOFTKEY = -6;
    private static final int RIGHT_SOFTKEY = -7;
    private static final int FIRE_KEY = -5;
    private static final int DOWN_KEY = -2;
    private static final int UP_KEY = -1;

    private String[] records;
    private int margin;
    private int headerY;
    private int listHeight;
    /**
     * visibleItems is the count of whole rows that fit in listHeight, scrollOffset the first
     * record drawn, and selectedIndex the highlighted record, which the up and down keys keep
     * between scrollOffset and scrollOffset + visibleItems - 1.
     */
    private byte visibleItems;
    private int scrollOffset;
    private int selectedIndex;
    /**
     * 0 while browsing the list, 1 while the options bar has the keys; any other value makes
     * handleKey return at once.
     */
    private byte mode;
    /**
     * Set when the store returns null; paint and keyPressed then switch to the empty-screen
     * behaviour.
     */
    private boolean noData;
    private Canvas previousScreen;
    /**
     * The order matches the index cases 0 to 3 in the mode 1 branch of handleKey.
     */
    private String[] menuItems = new String[]{ "View Details", "View Graph", "Delete", "Delete All" };
    private OptionBar optionsMenu;
    /**
     * Soft key captions, swapped to Select and Cancel while the options bar is open and restored
     * when mode 0 resumes.
     */
    private String leftLabel = "Options";
    private String rightLabel = "Back";
    private TextViewer detailView;
    private Timer refreshTimer;

    public LogHistoryCanvas(Canvas previousScreen){
        this.previousScreen = previousScreen;
        setFullScreenMode(true);
        loadRecords();
        optionsMenu = new OptionBar(0, getHeight() - AppResources.boldHeight - 3,
                                    menuItems, AppResources.boldFont, this);
        // In a new instance the field is still null, so the task is scheduled here, first after
        // 600 ms and then every 600 ms.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new RefreshTask(this, this), 600, 600);
        }
        AdManager.loadAd();
    }

    /**
     * A null result only sets noData and leaves the layout, selection and detail viewer as they
     * were; otherwise the selection returns to the first record, the layout and scroll are
     * recomputed, and a fresh TextViewer is made.
     */
    private void loadRecords() {
        records = AppResources.intakeStore.loadRecords();
        if (records == null) {
            noData = true;
            return;
        }
        selectedIndex = 0;
        computeLayout();
        detailView = new TextViewer(this);
    }

    /**
     * Each row is two plain lines plus 7 pixels. With height 320, headerHeight 30, boldHeight 14
     * and plainHeight 12: headerY is 40, listHeight is 320 - 74 = 246, the pitch is 31, and 7
     * whole rows fit.
     */
    private void computeLayout(){
        margin = 2;
        headerY = AppResources.headerHeight + 10;
        listHeight = getHeight() - (headerY + 2 + AppResources.boldHeight + 3 + AppResources.plainHeight + 3);
        visibleItems = (byte)(listHeight / (2 * (AppResources.plainHeight) + 7));
        System.out.println("no. of vertical items: " + visibleItems);
        scrollOffset = 0;
    }

    /**
     * A width that differs from initialWidth counts as mirrored, which moves the soft key labels and
     * right-aligns the options bar.
     */
    public final void sizeChanged(int w, int h) {
        if (ScreenMetrics.initialWidth != getWidth())
            ScreenMetrics.mirrored = true;
        else
            ScreenMetrics.mirrored = false;
        // The layout is rebuilt, which clears the scroll, then moved so the selection stays in
        // view: with 7 visible rows and record 9 selected, scrollOffset becomes 3.
        if (!noData) {
            computeLayout();
            if (selectedIndex >= visibleItems) {
                scrollOffset = selectedIndex - visibleItems + 1;
            }
            if(scrollOffset < 0) scrollOffset = 0;
        }
        repaint();
    }

    public final void paint(Graphics g) {
        int w = getWidth();
        g.setGrayScale(0xff);
        g.fillRect(0, 0, w, getHeight());
        // Draw the header
        AppResources.paintHeader(g, getWidth());
        AdManager.drawTopAd(g);
        // The ad area is placed again on every paint, with its last argument following the current
        // height at getHeight() - 18.
        AdManager.placeAd(240, 320, AppResources.headerHeight + 5, getHeight() - 18);
        // The count line sits 25 pixels below headerY, and the rows start one bold line plus 3
        // pixels under it.
        int y = headerY + 25;
        if (!noData) {
            g.setGrayScale(5);
            g.setFont(AppResources.boldFont);
            g.drawString("Total Logs: " + records.length,
                         margin - 2, y, Graphics.LEFT | Graphics.TOP);
            g.drawString("Log: " + (selectedIndex + 1), w, y, Graphics.RIGHT | Graphics.TOP);
            y = y + AppResources.boldHeight + 3;
            g.setFont(AppResources.plainFont);
            // With 7 visible rows and 10 records, count is 8, so one partly shown row is drawn
            // after the whole ones; the break stops the loop after the last record, so near the
            // end fewer rows are drawn.
            int count = Math.min(visibleItems, records.length);
            if (count != records.length) count += 1;
            int k = scrollOffset;
            g.setGrayScale(0xDC);
            g.drawLine(0, y, w, y);
            for (int i = 0; i < count; i++) {
                // Records are split again on every paint; nothing parsed is cached.
                String[] rec = parseRecord(k);
                // Draw selected item with background and frame
                if (selectedIndex == k) {
                    g.setColor(0xED, 0xED, 0xFF);
                    g.fillRect(2, y + 1, w - 4, 2 * (AppResources.plainHeight) + 2);
                    g.setColor(0xBB, 0xBB, 0xFF);
                    g.drawRect(2, y + 1, w - 4, 2 * (AppResources.plainHeight) + 2);
                    g.setColor(0x0d, 0x0d, 0xfe);
                    g.drawRect(0, y - 1, w, 2 * (AppResources.plainHeight) + 6);
                    g.drawRect(1, y, w - 2, 2 * (AppResources.plainHeight) + 4);
                } else {
                    g.setGrayScale(0xDC);
                    g.drawLine(0, y + 2 * (AppResources.plainHeight) + 7, w, y + 2 * (AppResources.plainHeight) + 7);
                }
                // Draw item text
                g.setColor(10, 10, 10);
                // rec[0] has to be a decimal millisecond count, because Long.parseLong throws
                // NumberFormatException on anything else and it is not caught in paint.
                long d = Long.parseLong(rec[0]);
                g.drawString(new Date(d).toString(), margin, y + 1, Graphics.LEFT | Graphics.TOP);
                g.drawString("Water Intake : " + rec[1] + " lts", margin,
                              y + 1 + AppResources.plainHeight + 2, Graphics.LEFT | Graphics.TOP);
                // Same pitch that computeLayout divides by, so the drawn rows line up with
                // visibleItems.
                y = y + 2 * (AppResources.plainHeight) + 7;
                k++;
                if (k == records.length) break;
            }
        } else {
            // Just display no data
            g.setColor(0x0d, 0x0d, 0xfe);
            g.setFont(AppResources.boldFont);
            g.drawString("No Data Available", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Press any key..", getWidth() / 2, getHeight() / 2 + AppResources.boldHeight, Graphics.HCENTER | Graphics.TOP);
        }
        // Mirroring also right-aligns the options bar, which is painted over the list but under
        // the bottom ad and the soft key bar.
        if (ScreenMetrics.mirrored)
            optionsMenu.rightAligned = true;
        else
            optionsMenu.rightAligned = false;
        if (optionsMenu.visible)
            optionsMenu.paint(g);
        AdManager.drawBottomAd(g);
        // Labels and Bottom Bar Here
        g.setColor(0xED, 0xED, 0xFF);
        g.fillRect(0, getHeight() - AppResources.boldHeight - 2, getWidth(), AppResources.boldHeight + 2);
        g.setColor(0x0d, 0x0d, 0xfe);
        g.fillRect(0, getHeight() - AppResources.boldHeight - 2, getWidth(), 2);
        g.setFont(AppResources.boldFont);
        // When mirrored, the left label moves to the bottom right and the right label to the top
        // right.
        if (ScreenMetrics.mirrored) {
            g.drawString(leftLabel, getWidth() - 1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
            g.drawString(rightLabel, getWidth() - 1, 0, Graphics.TOP | Graphics.RIGHT);
        } else {
            g.drawString(leftLabel, 1, getHeight() - 1, Graphics.BOTTOM | Graphics.LEFT);
            g.drawString(rightLabel, getWidth() - 1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    /**
     * Takes each piece that is followed by an '@', so a record stored as time@litres@note@ gives
     * all three fields, and any text after the last '@' is dropped. Slots with no piece stay null.
     */
    private String[] parseRecord(int index) {
        String[] flds = new String[3];
        byte k = 0;
        String rec = records[index];
        System.out.println("SRecord: " + records[index]);
        int tempIndex = rec.indexOf('@');
        while(tempIndex != -1){
            flds[k] = rec.substring(0, tempIndex);
            k++;
            rec = rec.substring(tempIndex + 1);
             tempIndex = rec.indexOf('@');
        }
        return flds;
    }

    /**
     * The loop exists so that a key can be handled a second time: after an option runs, the key
     * becomes the right soft key and the loop restarts on the mode 1 exit path. Every other branch
     * returns.
     */
    private void handleKey(int keyCode) {
        while (true) {
            // Any key other than fire or 5 hides both ads, so an ad shown at a list end disappears
            // on the next other key.
            if (keyCode != FIRE_KEY && keyCode != Canvas.KEY_NUM5) {
                AdManager.setTopAdVisible(false);
                AdManager.setBottomAdVisible(false);
            }
            switch (mode) {
                default:
                    return;

                case 0:
                    switch (keyCode) {
                        case LEFT_SOFTKEY:
                            if (!optionsMenu.visible) {
                                optionsMenu.open(true);
                                optionsMenu.visible = true;
                                mode = 1;
                                rightLabel = "Cancel";
                                leftLabel = "Select";
                            }
                            return;

                        case RIGHT_SOFTKEY:
                            AppResources.display.setCurrent(previousScreen);
                            return;

                        case DOWN_KEY:
                            // Down on the last record shows the bottom ad instead of moving; the
                            // window scrolls by one when the selection would pass the last whole
                            // row.
                            if (selectedIndex == records.length - 1) {
                                AdManager.setBottomAdVisible(true);
                                return;
                            }
                            selectedIndex++;
                            if (selectedIndex >= (scrollOffset + visibleItems)) {
                                scrollOffset++;
                            }
                            return;

                        case UP_KEY:
                            // Up on the first record shows the top ad; the window scrolls back by
                            // one when the selection moves above scrollOffset.
                            if (selectedIndex == 0) {
                                AdManager.setTopAdVisible(true);
                                return;
                            }
                            selectedIndex--;
                            if (selectedIndex < scrollOffset) {
                                scrollOffset--;
                            }
                            return;

                        case FIRE_KEY:
                            // When the top ad is flagged as clicked it is opened and the details
                            // still follow; a clicked bottom ad ends the handling instead.
                            if(AdManager.topAdClicked)
                                AdManager.openTopAd();
                            if(AdManager.bottomAdClicked){
                                AdManager.openBottomAd();
                                return;
                            }
                            // view details here
                            String[] flds = parseRecord(selectedIndex);
                            // The details text is built from the selected record's fields and
                            // shown in the shared TextViewer.
                            detailView.setText(buildDetailText(flds));
                            AppResources.display.setCurrent(detailView);
                            return;
                    }
                    return;

                case 1:
                    // Every key in mode 1, including the right soft key handled again after an
                    // option, goes to the options bar first.
                    optionsMenu.handleKey(keyCode);
                    switch (keyCode) {
                        // Leaving mode 1 restores the list captions.
                        case RIGHT_SOFTKEY:
                            mode = 0;
                            rightLabel = "Back";
                            leftLabel = "Options";
                            return;

                        case FIRE_KEY:
                            if(AdManager.topAdClicked)
                                AdManager.openTopAd();
                            if(AdManager.bottomAdClicked){
                                AdManager.openBottomAd();
                            } else {
                                int index = optionsMenu.getSelectedIndex();
                                // select between different options
                                switch (index) {
                                    case 0:
                                        // view details here
                                        String[] flds = parseRecord(selectedIndex);
                                        detailView.setText(buildDetailText(flds));
                                        AppResources.display.setCurrent(detailView);
                                        break;

                                    case 1:
                                        // The chart is created fresh on each choice, with this
                                        // canvas passed in.
                                        WaterChart chart = new WaterChart(this);
                                        AppResources.display.setCurrent(chart);
                                        break;

                                    case 2:
                                        System.out.println("Into delete record ");
                                        // The store is addressed by list position; the reload then
                                        // returns the selection to the first record, and a null
                                        // result switches to the no-data screen.
                                        AppResources.intakeStore.deleteRecord(selectedIndex);
                                        loadRecords();
                                        break;
                                    case 3:
                                        IntakeStore store = AppResources.intakeStore;
                                        System.out.println("Delete All Records");
                                        try {
                                            // listRecordStores returns null when the MIDlet owns
                                            // no record stores, and then nothing is closed or
                                            // deleted; the store is closed first because
                                            // deleteRecordStore throws on a store that is still
                                            // open.
                                            if (RecordStore.listRecordStores() != null) {
                                                store.recordStore.closeRecordStore();
                                                RecordStore.deleteRecordStore("WaterIntake");
                                                System.out.println("All Records deleted SuccessFully !!");
                                            }
                                        } catch (RecordStoreException e) {
                                            e.printStackTrace();
                                        }
                                        // The store is set up again whether or not the deletion
                                        // worked, and the list reloads from it.
                                        AppResources.initIntakeStore();
                                        loadRecords();
                                }
                            }

                            // close options menu
                            keyCode = RIGHT_SOFTKEY;
                            // Every option, including those that switch screens, reaches this
                            // point, so mode and captions are back to list browsing when this
                            // canvas shows again.
                            continue;
                    }
                    return;
            }
        }
    }

    /**
     * Expects the fields from parseRecord: milliseconds, litres as a decimal, and the note. Litres
     * become US fluid ounces at 33.814 per litre.
     */
    private String buildDetailText(String[] flds){
        String text = "";
        long d = Long.parseLong(flds[0]);
        Date dt = new Date(d);
        text += "Date: " + dt.toString() + " \n \n ";
        text += "Readings \n ";
        text += "Water Intake: " + flds[1] + " Lts ( ";
        // For plain decimal output, appending "0" ensures two digits after the point and the
        // substring keeps exactly two, truncating: 2 litres gives 67.628, then "67.6280", cut to
        // "67.62".
        text += (Float.parseFloat(flds[1]) * 33.814 + "0").substring(0,
                                        (Float.parseFloat(flds[1]) * 33.814 + "0").indexOf('.') + 3);
        text += " fl oz ) \n ";
        text += "Note: " + flds[2] + " \n \n ";
        return text;
        }

    /**
     * With no data every key leaves for the previous screen, as the painted prompt says; otherwise
     * handleKey takes it, and a repaint follows either way.
     */
    public final void keyPressed(int keyCode) {
        if (!noData) {
            handleKey(keyCode);
        } else {
            AppResources.display.setCurrent(previousScreen);
        }
        repaint();
    }

}
