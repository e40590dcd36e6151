/*
 * Runs the menu jobs of app.StartMidlet in one emulator session that start() opens once. JUnit
 * runs the jobs in name order, so job1 to job9 follow their numbers and the exit job comes last,
 * after every other job has used the running MIDlet. Before each job, backToMenu makes the menu
 * current and empties the intake store, so no job sees another's records. The checks read private
 * screen fields through Emulator.get and read stored intake text through
 * AppResources.store.loadRecords().
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.Emulator.command;
import static testutil.Emulator.get;
import static testutil.Emulator.press;
import static testutil.Emulator.set;
import static testutil.Emulator.waitFor;

import java.util.Arrays;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import testutil.Emulator;
import unnamed.Billing;
import unnamed.LogEntryCanvas;
import unnamed.PersonalDetailsCanvas;

/** The jobs of the app program's menu, each reached through the menu's own keys. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppJobsTest {

    /**
     * Milliseconds per day, 86,400,000, typed long so that i * DAY below stays long; at i = 130
     * the product is about 11.2 billion, past the int range.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Captured once in start() and reused by every job, since the menu object stays the same
     * across jobs.
     */
    static MenuCanvas menu;

    @BeforeClass
    public static void start() {
        Emulator.start("app.StartMidlet");
        // The splash comes first and only then calls init() and showMenu(), so the menu gets the
        // longer wait.
        waitFor(SplashScreen.class, 5000);
        menu = waitFor(MenuCanvas.class, 20000);
    }

    @Before
    public void backToMenu() {
        AppResources.display.setCurrent(menu);
        waitFor(MenuCanvas.class, 2000);
        // Runs after the menu is shown again; Emulator.clear deletes the last record until
        // loadRecords() returns null.
        Emulator.clear(AppResources.store);
    }

    /** Moves down the menu to the entry and selects it. */
    static void open(int entry) {
        // selectedIndex is a byte field boxed as Byte. Pressing -2 alone reaches any entry because
        // the selection wraps from the last entry to the first, as job1 checks.
        while ((Byte) get(menu, "selectedIndex") != entry) {
            press(-2);
        }
        press(-5);
    }

    static String record(long millis, String litres) {
        // Builds a record in the store's "millis@litres@note@" form, with the note always "note".
        return millis + "@" + litres + "@note@";
    }

    /** Presses the Done command of the edit form. */
    static void done(Object screen, String commandField) {
        command(get(screen, commandField));
    }

    @Test
    public void job1StartShowsTheMenuWhoseSelectionWraps() {
        // Menu order fixes the numbers that open() takes: 0 is Log Entry, 1 is History, 5 is
        // Remove Ads, 7 is Help.
        assertArrayEquals(new String[] { "Log Entry", "History", "Graph", "Advantages", "My Details",
                "Remove Ads", "About", "Help" }, (String[]) get(menu, "items"));
        open(0);
        AppResources.display.setCurrent(menu);
        waitFor(MenuCanvas.class, 2000);
        // From entry 0, -1 wraps to the last entry, 7, and -2 then wraps back to 0.
        press(-1);
        assertEquals(7, (byte) (Byte) get(menu, "selectedIndex"));
        press(-2);
        assertEquals(0, (byte) (Byte) get(menu, "selectedIndex"));
    }

    @Test
    public void job2LogEntrySavesTheRecord() {
        open(0);
        LogEntryCanvas entry = waitFor(LogEntryCanvas.class, 2000);
        press(-5);
        Form form = waitFor(Form.class, 2000);
        // The date picked is one day back, and the record below must hold these exact
        // milliseconds.
        long yesterday = System.currentTimeMillis() - DAY;
        ((DateField) form.get(0)).setDate(new Date(yesterday));
        done(entry, "doneCommand");
        press(-2, -5);
        form = waitFor(Form.class, 2000);
        ((TextField) form.get(0)).setString("2.5");
        done(entry, "doneCommand");
        press(-6);
        // The typed "2.5" is stored as "2.50", and the note is empty because none was entered.
        assertArrayEquals(new String[] { yesterday + "@2.50@@" }, AppResources.store.loadRecords());
        assertEquals(3, (byte) (Byte) get(entry, "messageCode"));
        press(-5);
        waitFor(MenuCanvas.class, 2000);
    }

    @Test
    public void job3HistoryListsDeletesOneAndDeletesAll() throws Exception {
        long now = System.currentTimeMillis();
        // Three records, oldest first; the middle one, at store position 1, is the 1.50 record
        // that the delete below removes.
        AppResources.store.save(record(now - 2 * DAY, "3.00"));
        AppResources.store.save(record(now - DAY, "1.50"));
        AppResources.store.save(record(now, "2.00"));
        open(1);
        WaterLogCanvas history = waitFor(WaterLogCanvas.class, 2000);
        assertEquals(3, ((String[]) get(history, "records")).length);

        press(-6, -5);
        HelpScreen details = waitFor(HelpScreen.class, 2000);
        // The first row's details describe the oldest record, 3.00 litres, with its fluid-ounce
        // figure.
        assertTrue(((String) get(details, "text")).indexOf("3.00 Lts ( 101.44 fl oz )") != -1);
        press(-7);
        waitFor(WaterLogCanvas.class, 2000);

        // Moves one row down to the 1.50 record and deletes it through the option bar and a
        // confirm dialog. The assert shows that list rows follow store order.
        press(-2, -6, -2, -2, -5, -3, -5);
        assertArrayEquals(new String[] { record(now - 2 * DAY, "3.00"), record(now, "2.00") },
                AppResources.store.loadRecords());

        Thread.sleep(500); // the option bar slides shut, still on Delete
        press(-6, -2, -5, -5); // "Yes" is still chosen from the last dialog
        assertNull(AppResources.store.loadRecords());
        assertTrue((Boolean) get(history, "noData"));
        press(-7);
        waitFor(MenuCanvas.class, 2000);

        // Stores 130 records, from 130 days back to one day back. Only the newest, at position
        // 129, holds 1.50, so reaching it shows that the list scrolls past its first screen.
        for (int i = 130; i > 0; i--) {
            AppResources.store.save(record(now - i * DAY, i == 1 ? "1.50" : "3.00"));
        }
        open(1);
        waitFor(WaterLogCanvas.class, 2000);
        // From row 0, 129 presses land on row 129, the last row.
        for (int i = 0; i < 129; i++) {
            press(-2);
        }
        press(-6, -5);
        assertTrue(((String) get(waitFor(HelpScreen.class, 2000), "text")).indexOf("1.50 Lts") != -1);
    }

    @Test
    public void job4GraphPagesThroughTheRecordsAndHistoryDeletesAllAfterIt() throws Exception {
        open(2);
        HistoryScreen empty = waitFor(HistoryScreen.class, 2000);
        // With no records, the graph only sets emptyHistory.
        assertTrue((Boolean) get(empty, "emptyHistory"));
        press(-4);
        waitFor(MenuCanvas.class, 2000);
        // Counts Timer threads before three more opens and closes of the graph. The sleep lets
        // cancelled timers end, and at most one extra thread may remain, so each visit must stop
        // its timer.
        int timers = Emulator.timerThreads();
        for (int i = 0; i < 3; i++) {
            open(2);
            waitFor(HistoryScreen.class, 2000);
            press(-4);
            waitFor(MenuCanvas.class, 2000);
        }
        Thread.sleep(300);
        assertTrue(Emulator.timerThreads() <= timers + 1);

        long now = System.currentTimeMillis();
        // Ten records, oldest first; the graph shows nine per page, so the newest, 1.50, is alone
        // on page two.
        for (int i = 10; i > 0; i--) {
            AppResources.store.save(record(now - i * DAY, i == 1 ? "1.50" : "3.00"));
        }
        open(2);
        HistoryScreen graph = waitFor(HistoryScreen.class, 2000);
        assertEquals(9, ((java.util.Vector) get(graph, "values")).size());
        press(-4);
        assertEquals(Arrays.asList("1.50"), get(graph, "values"));
        // A second -4 on the last page stays put: sindex, the index of that page's first record,
        // remains 9.
        press(-4);
        assertEquals(9, (short) (Short) get(graph, "sindex"));
        press(-3);
        assertEquals(9, ((java.util.Vector) get(graph, "values")).size());
        // From the graph, -6 opens the history list; deleting everything there and pressing -7
        // returns to the graph and then to the menu.
        press(-6);
        waitFor(WaterLogCanvas.class, 2000);
        press(-6, -2, -2, -2, -5, -3, -5);
        assertNull(AppResources.store.loadRecords());
        press(-7);
        waitFor(HistoryScreen.class, 2000);
        press(-7);
        waitFor(MenuCanvas.class, 2000);
    }

    @Test
    public void job5AdvantagesAreWrappedAndScroll() {
        open(3);
        HelpScreen text = waitFor(HelpScreen.class, 2000);
        java.util.Vector lines = get(text, "lines");
        // The Advantages text wraps into more lines than fit, and each wrapped line is at most the
        // screen width less 10 pixels.
        assertTrue(lines.size() > (Integer) get(text, "visibleLines"));
        for (int i = 0; i < lines.size(); i++) {
            assertTrue(AppResources.smallFont.stringWidth((String) lines.elementAt(i)) <= text.getWidth() - 10);
        }
        press(-2, -2);
        assertEquals(2, (int) (Integer) get(text, "firstVisible"));
        press(-7);
        waitFor(MenuCanvas.class, 2000);
    }

    @Test
    public void job6MyDetailsAreSavedAndShownAgain() throws Exception {
        open(4);
        PersonalDetailsCanvas details = waitFor(PersonalDetailsCanvas.class, 2000);
        // One typed value per row; row 2 is a choice, so it has no text and picks index 1 instead.
        String[] typed = { "Ann", "30", null, "5", "150" };
        for (int row = 0; row < 5; row++) {
            press(-5);
            Form form = waitFor(Form.class, 2000);
            if (row == 2) {
                ((ChoiceGroup) form.get(0)).setSelectedIndex(1, true);
            } else {
                ((TextField) form.get(0)).setString(typed[row]);
            }
            // Row 3's form has a second text field, which gets 8; row 4's second item is a choice
            // whose index 0 gives the "lbs" unit.
            if (row == 3) {
                ((TextField) form.get(1)).setString("8");
            }
            if (row == 4) {
                ((ChoiceGroup) form.get(1)).setSelectedIndex(0, true);
            }
            done(details, "cmdSelect");
            waitFor(PersonalDetailsCanvas.class, 2000);
            press(-2);
        }
        press(-6);
        // -6 brings up dialog 5, and -5 confirms it and returns to the menu.
        assertEquals(5, (byte) (Byte) get(details, "dialogCode"));
        press(-5);
        waitFor(MenuCanvas.class, 2000);

        String[] expected = { "Ann", "30", "Female", "5 Feet 8 Inches", "150 lbs" };
        // Records 1 to 5 of "MyPerDetailsRecord" hold the formatted values, and reopening the
        // screen loads the same five values.
        RecordStore store = RecordStore.openRecordStore("MyPerDetailsRecord", false);
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], new String(store.getRecord(i + 1)));
        }
        store.closeRecordStore();
        open(4);
        assertArrayEquals(expected, (String[]) get(waitFor(PersonalDetailsCanvas.class, 2000), "values"));
        press(-7);
        waitFor(MenuCanvas.class, 2000);
    }

    @Test
    public void job7RemoveAdsStaysUnpaidUnlessTheStoreSaysPaid() {
        open(5);
        Alert alert = waitFor(Alert.class, 2000);
        // With Billing unpaid, choosing Remove Ads shows an alert saying the ads stay, and the
        // entry is kept.
        assertTrue(alert.getString().indexOf("the ads stay") != -1);
        assertTrue(Arrays.asList((String[]) get(menu, "items")).contains("Remove Ads"));

        set(Billing.class, "paid", Boolean.TRUE);
        // The selection is still on entry 5, so -5 asks again. With paid set true, the menu is
        // rebuilt without the entry. The finally block restores unpaid and rebuilds the menu, so
        // the entry is back for later runs.
        try {
            AppResources.display.setCurrent(menu);
            waitFor(MenuCanvas.class, 2000);
            press(-5);
            assertFalse(Arrays.asList((String[]) get(menu, "items")).contains("Remove Ads"));
        } finally {
            set(Billing.class, "paid", Boolean.FALSE);
            menu.buildMenu();
        }
    }

    @Test
    public void job8AboutShowsTheProductAndCompany() {
        open(6);
        String about = get(waitFor(HelpScreen.class, 2000), "text");
        // The About text is built from the MIDlet-Name, MIDlet-Version and MIDlet-Vendor
        // properties of the jad that Emulator.start loads.
        assertTrue(about.indexOf("Water Tracker \n Version 1.0") != -1);
        assertTrue(about.indexOf("About Us \n \n Water Tracker Developers") != -1);
        press(-7);
        waitFor(MenuCanvas.class, 2000);
    }

    @Test
    public void job9ExitEndsTheProgram() throws Exception {
        // -7 on the menu ends the MIDlet. This job sorts last, so no job needs the MIDlet after
        // it.
        assertTrue(Emulator.ends(-7));
    }
}
