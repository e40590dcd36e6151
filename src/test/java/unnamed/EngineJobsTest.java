/*
 * Runs the jobs of unnamed.MainMidlet in one emulator session, in name order, and the later jobs
 * depend on the earlier ones. job1 goes through the first-start notice and the splash screens.
 * job2 leaves the details screen that the first run shows and keeps the menu it reaches, which
 * every later job uses. jobX sorts after job9, since 'X' comes after '9', so the exit runs last.
 * Before each job the intake store is emptied, and once the menu is known it is made current
 * again.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.Emulator.command;
import static testutil.Emulator.get;
import static testutil.Emulator.press;
import static testutil.Emulator.waitFor;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import testutil.Emulator;

/** The engine-started program: its start flow and the jobs of its menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EngineJobsTest {

    static final long DAY = 24L * 60 * 60 * 1000;

    static MainMenuCanvas menu;

    @BeforeClass
    public static void start() {
        Emulator.start("unnamed.MainMidlet");
    }

    @Before
    public void backToMenu() {
        // The menu stays null until job2 captures it, so before then only the store is cleared.
        if (menu != null) {
            AppResources.display.setCurrent(menu);
            waitFor(MainMenuCanvas.class, 2000);
        }
        Emulator.clear(AppResources.intakeStore);
    }

    static String noticeRecord() throws Exception {
        // Record 1 of "DisplayNoteManager" holds the answer to whether the notice is shown again.
        RecordStore notes = RecordStore.openRecordStore("DisplayNoteManager", false);
        String answer = new String(notes.getRecord(1));
        notes.closeRecordStore();
        return answer;
    }

    /** Moves up or down the menu, which does not wrap, to the entry and selects it. */
    static void open(int entry) {
        byte selected;
        // This menu does not wrap, so the loop compares the current entry with the target and
        // moves down with -2 or up with -1.
        while ((selected = (Byte) get(menu, "selectedIndex")) != entry) {
            press(selected < entry ? -2 : -1);
        }
        press(-5);
    }

    static void saveRecords(int count) {
        long now = System.currentTimeMillis();
        for (int i = count; i > 0; i--) {
            // Record i holds (i + 1) litres and the note "day i", oldest first. For count 3 the
            // store holds 4.00/day 3, 3.00/day 2 and 2.00/day 1.
            AppResources.intakeStore.save((now - i * DAY) + "@" + (i + 1) + ".00@day " + i + "@");
        }
    }

    /** Presses the Back command of the engine's form. */
    static void backCommand() throws Exception {
        // getCommands is a declared, non-public method of the emulator's Displayable, opened by
        // reflection. Its first command is fired as Back.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        command((Command) ((Vector) commands.invoke(waitFor(Form.class, 2000))).elementAt(0));
    }

    @Test
    public void job1FirstStartShowsTheNoticeAndAsksWhetherToShowItAgain() throws Exception {
        NoticeCanvas notice = waitFor(NoticeCanvas.class, 5000);
        // The stored answer starts as "yes". -5 makes the notice ask again, -7 stores "No", and
        // then the two splash screens follow.
        assertEquals("yes", noticeRecord());
        press(-5);
        assertTrue((Boolean) get(notice, "askingAgain"));
        press(-7);
        assertEquals("No", noticeRecord());
        waitFor(SplashCanvas.class, 2000);
        waitFor(SplashScreen.class, 6000);
    }

    @Test
    public void job2FirstRunAsksForTheDetailsBeforeTheMenu() {
        // On the first run the details screen comes before the menu; -7 leaves it, and the menu
        // reached is kept for later jobs.
        waitFor(PersonalDetailsCanvas.class, 6000);
        press(-7);
        menu = waitFor(MainMenuCanvas.class, 2000);
    }

    @Test
    public void job3MenuMovesUpAndDown() {
        assertArrayEquals(new String[] { "History", "Log Entry", "Graph", "Advantages", "My Details",
                "App Power !", "About", "Help" }, (String[]) get(menu, "menuItems"));
        open(7);
        waitFor(TextViewer.class, 2000);
        AppResources.display.setCurrent(menu);
        waitFor(MainMenuCanvas.class, 2000);
        // From entry 7, -1 moves up to 6.
        press(-1);
        assertEquals(6, (byte) (Byte) get(menu, "selectedIndex"));
    }

    @Test
    public void job4HistoryOptionsViewDeleteAndDeleteAll() throws Exception {
        saveRecords(3);
        // Kept in store order so that the delete below can be checked against the first and third
        // records.
        String[] saved = AppResources.intakeStore.loadRecords();
        open(0);
        LogHistoryCanvas history = waitFor(LogHistoryCanvas.class, 2000);
        OptionBar options = get(history, "optionsMenu");
        press(-6);
        // The option bar opens over time, so the checks wait before reading visible; it opens at
        // scroll position 0 and -7 closes it.
        Thread.sleep(500); // the option bar slides open
        assertTrue(options.visible);
        assertEquals(0, options.getScrollPosition());
        press(-7);
        Thread.sleep(500);
        assertFalse(options.visible);
        // Opening and closing the bar three more times may leave at most one extra Timer thread.
        int timers = Emulator.timerThreads();
        for (int i = 0; i < 3; i++) {
            press(-6);
            Thread.sleep(300);
            press(-7);
            Thread.sleep(300);
        }
        assertTrue(Emulator.timerThreads() <= timers + 1);

        press(-6, -5);
        String details = get(waitFor(TextViewer.class, 2000), "text");
        // Row 0 is the oldest record, 4.00 litres, and its details show the fluid-ounce figure as
        // well.
        assertTrue(details.indexOf("Water Intake: 4.00 Lts ( 135.25 fl oz )") != -1);
        press(-7);
        waitFor(LogHistoryCanvas.class, 2000);

        Thread.sleep(500);
        // Moves to row 1 and deletes it, so the first and third saved records remain.
        press(-2, -6, -2, -2, -5);
        assertArrayEquals(new String[] { saved[0], saved[2] }, AppResources.intakeStore.loadRecords());
        Thread.sleep(500);
        // Delete all runs on three presses, leaving the store empty and the list in its noData
        // state.
        press(-6, -2, -5);
        assertNull(AppResources.intakeStore.loadRecords());
        assertTrue((Boolean) get(history, "noData"));
        press(-7);
        waitFor(MainMenuCanvas.class, 2000);

        // After 130 records, the last row, reached by 129 presses, is the newest, with the note
        // "day 1"; here -5 opens the details straight from the row.
        saveRecords(130);
        open(0);
        waitFor(LogHistoryCanvas.class, 2000);
        for (int i = 0; i < 129; i++) {
            press(-2);
        }
        press(-5);
        assertTrue(((String) get(waitFor(TextViewer.class, 2000), "text")).indexOf("Note: day 1 ") != -1);
    }

    @Test
    public void job5LogEntryBackAsksToSaveTheEntries() {
        open(1);
        LogEntryCanvas entry = waitFor(LogEntryCanvas.class, 2000);
        press(-5);
        ((DateField) waitFor(Form.class, 2000).get(0)).setDate(new Date(System.currentTimeMillis() - DAY));
        command((Command) get(entry, "doneCommand"));
        // -7 on an entry that was changed but not saved sets state 1. -4 and -5 then lead to
        // message 5, and the store stays empty, so the entry is dropped.
        press(-7);
        assertEquals(1, (byte) (Byte) get(entry, "state"));
        press(-4, -5);
        assertEquals(5, (byte) (Byte) get(entry, "messageCode"));
        press(-5);
        waitFor(MainMenuCanvas.class, 2000);
        assertNull(AppResources.intakeStore.loadRecords());
    }

    @Test
    public void job6GraphPagesAndOpensHistory() {
        saveRecords(7);
        open(2);
        WaterChart chart = waitFor(WaterChart.class, 2000);
        // With seven records the chart shows six values per page. -4 shows page two, which starts
        // with the newest record, 2.00, and -3 goes back to the oldest, 8.00.
        assertEquals(6, ((Vector) get(chart, "values")).size());
        press(-4);
        assertEquals("2.00", ((Vector) get(chart, "values")).elementAt(0));
        press(-3);
        assertEquals("8.00", ((Vector) get(chart, "values")).elementAt(0));
        // -6 opens the history list from the chart, and -7 goes back to the chart.
        press(-6);
        waitFor(LogHistoryCanvas.class, 2000);
        press(-7);
        waitFor(WaterChart.class, 2000);
        press(-7);
        waitFor(MainMenuCanvas.class, 2000);
    }

    @Test
    public void job7AdvantagesScroll() {
        open(3);
        TextViewer viewer = waitFor(TextViewer.class, 2000);
        press(-2, -2);
        assertEquals(2, (int) (Integer) get(viewer, "firstLine"));
        press(-7);
        waitFor(MainMenuCanvas.class, 2000);
    }

    @Test
    public void job8MyDetailsNamesTheEmptyField() throws Exception {
        open(4);
        PersonalDetailsCanvas details = waitFor(PersonalDetailsCanvas.class, 2000);
        press(-5);
        ((TextField) waitFor(Form.class, 2000).get(0)).setString("Bo");
        command((Command) get(details, "cmdSelect"));
        // With only the name filled, -6 raises dialog 1 about an empty field, and -5 moves the
        // selection to row 1, the first row left empty.
        press(-6);
        assertTrue((Boolean) get(details, "message"));
        assertEquals(1, (byte) (Byte) get(details, "dialogCode"));
        press(-5);
        assertEquals(1, (byte) (Byte) get(details, "selectedIndex"));
        press(-2, -2, -2, -5);
        ((TextField) waitFor(Form.class, 2000).get(0)).setString("70.5");
        command((Command) get(details, "cmdSelect"));
        // The weight typed on row 4 is shown with its unit as "70.5 kgs".
        assertEquals("70.5 kgs", ((String[]) get(details, "values"))[4]);
        // These keys leave through dialog 6; record 1 of the details store is then empty, so the
        // typed name is not kept.
        press(-7, -4, -5);
        assertEquals(6, (byte) (Byte) get(details, "dialogCode"));
        press(-5);
        waitFor(MainMenuCanvas.class, 2000);
        RecordStore store = RecordStore.openRecordStore("MyPerDetailsRecord", false);
        assertEquals(0, store.getRecordSize(1));
        store.closeRecordStore();
    }

    @Test
    public void job9AppPowerAndAboutReturnToTheMenu() throws Exception {
        open(5);
        // App Power and About are plain forms, left through their first command.
        assertEquals("App Power", waitFor(Form.class, 2000).getTitle());
        backCommand();
        waitFor(MainMenuCanvas.class, 2000);
        open(6);
        Form about = waitFor(Form.class, 2000);
        assertEquals("About Product\nWater Tracker\nVersion 1.0\n", ((StringItem) about.get(0)).getText());
        assertEquals("About Us\nWater Tracker Developers", ((StringItem) about.get(1)).getText());
        backCommand();
        waitFor(MainMenuCanvas.class, 2000);
    }

    @Test
    public void jobXExitEndsTheProgram() throws Exception {
        assertTrue(Emulator.ends(-7));
    }
}
