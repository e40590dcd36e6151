/*
 * Tests that start the unnamed MIDlet in an emulator, wait for its notice screen, then drive each
 * screen with key presses and commands. Private fields are read through the emulator helpers to
 * check what a screen keeps or refuses. The tests share one running emulator and the notice canvas
 * captured at class start, which is the parent of every canvas under test. The history test adds a
 * record to the shared intake store and deletes it again.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.Emulator.command;
import static testutil.Emulator.get;
import static testutil.Emulator.press;
import static testutil.Emulator.waitFor;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import migitalEngine.EngineMidlet;
import testutil.Emulator;

/** The rules, branches and error paths the jobs rest on. */
public class RulesTest {

    /**
     * One day is 86,400,000 ms, used to put a date one day after or before now.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Set once in start() and shared by every test.
     */
    static Canvas parent;

    @BeforeClass
    public static void start() {
        Emulator.start("unnamed.MainMidlet");
        // Startup must reach a NoticeCanvas within 5000 ms, or the class fails before any test
        // runs.
        parent = waitFor(NoticeCanvas.class, 5000);
    }

    /**
     * Waits until a screen of the same class is current, so the next key press reaches it.
     */
    static <T extends Displayable> T show(T screen) {
        AppResources.display.setCurrent(screen);
        waitFor(screen.getClass(), 2000);
        return screen;
    }

    /** Opens the edit form of the selected row with 5 and returns it. */
    static Form edit() {
        press(53);
        return waitFor(Form.class, 2000);
    }

    /** Presses Done and tells whether the value was refused. */
    static boolean refused(Object screen, String doneField) {
        // An Alert right after Done counts as a refusal. The screen is shown again in both cases,
        // so the next step starts from it.
        command((Command) get(screen, doneField));
        boolean alert = Emulator.current() instanceof Alert;
        show((Displayable) screen);
        return alert;
    }

    @Test
    public void logEntryRefusesAFutureDate() {
        LogEntryCanvas entry = show(new LogEntryCanvas(parent));
        ((DateField) edit().get(0)).setDate(new Date(System.currentTimeMillis() + DAY));
        assertTrue(refused(entry, "doneCommand"));
        // The refused date leaves the first value empty.
        assertEquals("", ((String[]) get(entry, "values"))[0]);
    }

    @Test
    public void logEntryTakesOnlyAboveOneLitreAndConvertsFluidOunces() {
        LogEntryCanvas entry = show(new LogEntryCanvas(parent));
        // Moves the selection to the second row, which the assertions read as index 1.
        press(-2);
        ((TextField) edit().get(0)).setString("1");
        assertTrue(refused(entry, "doneCommand"));
        // A value of 1 litre is refused, so nothing is saved.
        assertEquals("", ((String[]) get(entry, "savedValues"))[1]);

        Form form = edit();
        ((TextField) form.get(0)).setString("64");
        ((ChoiceGroup) form.get(1)).setSelectedIndex(1, true);
        // With the second unit, 64 fl oz is taken: 64 × about 0.02957 L gives 1.893, stored as
        // "1.89", while values keeps the typed "64".
        assertTrue(!refused(entry, "doneCommand"));
        assertEquals("64", ((String[]) get(entry, "values"))[1]);
        assertEquals("1.89", ((String[]) get(entry, "savedValues"))[1]);
    }

    @Test
    public void logEntrySaveNamesTheFirstEmptyField() {
        LogEntryCanvas entry = show(new LogEntryCanvas(parent));
        press(-6);
        // With every field empty, code 0 names the first field.
        assertEquals(0, (byte) (Byte) get(entry, "messageCode"));
        press(-5);
        ((DateField) edit().get(0)).setDate(new Date(System.currentTimeMillis() - DAY));
        command((Command) get(entry, "doneCommand"));
        press(-6);
        // Once the date is filled, code 1 names the next empty field, and the selection moves to
        // it.
        assertEquals(1, (byte) (Byte) get(entry, "messageCode"));
        assertEquals(1, (byte) (Byte) get(entry, "selectedIndex"));
    }

    @Test
    public void personalDetailsRefuseValuesPastTheirLimits() {
        PersonalDetailsCanvas details = show(new PersonalDetailsCanvas(parent));
        String[] values = get(details, "values");
        press(-2);
        ((TextField) edit().get(0)).setString("131");
        // An age of 131 is past its limit.
        assertTrue(refused(details, "cmdSelect"));
        press(-2, -2);
        Form height = edit();
        ((TextField) height.get(0)).setString("11");
        // A first height field of 11 is refused, and so is 5 with 13 in the second field;
        // values[3] stays empty after both.
        assertTrue(refused(details, "cmdSelect"));
        height = edit();
        ((TextField) height.get(0)).setString("5");
        ((TextField) height.get(1)).setString("13");
        assertTrue(refused(details, "cmdSelect"));
        assertEquals("", values[3]);
        press(-2);
        Form weight = edit();
        ((TextField) weight.get(0)).setString("600");
        ((ChoiceGroup) weight.get(1)).setSelectedIndex(0, true);
        // 600 with the first unit choice is refused.
        assertTrue(refused(details, "cmdSelect"));
        weight = edit();
        ((TextField) weight.get(0)).setString("250");
        assertTrue(!refused(details, "cmdSelect"));
        // 250 is accepted and shown with its unit as "250 kgs".
        assertEquals("250 kgs", values[4]);
    }

    @Test
    public void historyDetailsParseTheRecordText() {
        AppResources.initIntakeStore();
        long millis = System.currentTimeMillis() - DAY;
        // Records are text of the form millis@litres@note@.
        AppResources.intakeStore.save(millis + "@2.50@after the run@");
        show(new LogHistoryCanvas(parent));
        press(-5);
        // The details show 2.50 L along with its fluid ounces: 2.5 / about 0.02957 gives 84.53.
        assertEquals("Date: " + new Date(millis) + " \n \n Readings \n Water Intake: 2.50 Lts ( 84.53 fl oz ) \n "
                + "Note: after the run \n \n ", get(waitFor(TextViewer.class, 2000), "text"));
        // Removes the record at list position 0, leaving the shared store as the other tests
        // expect.
        AppResources.intakeStore.deleteRecord(0);
    }

    @Test
    public void intakeStorePagesAndDeletesByListPosition() throws Exception {
        IntakeStore store = new IntakeStore("Paging");
        // An empty store gives null rather than an empty Vector.
        assertNull(store.getRecords(0, 5));
        store.save("a");
        store.save("b");
        store.save("c");
        // Deletes by list position, so index 1 is "b".
        store.deleteRecord(1);
        assertArrayEquals(new String[] { "a", "c" }, store.loadRecords());
        store.recordStore.closeRecordStore();
        // Saving still works after the record store was closed.
        store.save("d");
        // Records are now a, c, d, so starting at position 1 with room for 5 gives c and d;
        // position 3 is past the end and gives an empty Vector.
        assertEquals(2, store.getRecords(1, 5).size());
        assertEquals("c", store.getRecords(1, 1).elementAt(0));
        assertEquals(0, store.getRecords(3, 5).size());
    }

    @Test
    public void textWrapperBreaksAtNewlinesAndWordsAndCutsLongWords() {
        TextWrapper wrapper = new TextWrapper();
        // The width fits exactly "water intake", so "log" goes to the next line. The blank between
        // the two newlines gives "", and the long word is cut over two lines.
        int width = AppResources.plainFont.stringWidth("water intake");
        wrapper.wrap("water intake log \n \n waterintakewaterintake", width, AppResources.plainFont);
        Vector lines = wrapper.getLines();
        assertEquals("water intake", lines.elementAt(0));
        assertEquals("log", lines.elementAt(1));
        assertEquals("", lines.elementAt(2));
        assertEquals("waterintakewaterintake", (String) lines.elementAt(3) + lines.elementAt(4));
        for (int i = 0; i < lines.size(); i++) {
            assertTrue(AppResources.plainFont.stringWidth((String) lines.elementAt(i)) <= width);
        }
    }

    @Test
    public void laterStartShowsTheNoticeOnlyAfterYes() throws Exception {
        EngineMidlet midlet = (EngineMidlet) MIDletBridge.getCurrentMIDlet();
        RecordStore notes = RecordStore.openRecordStore("DisplayNoteManager", false);
        // Record 1 set to "No" makes startup show the splash screens instead of the notice.
        notes.setRecord(1, "No".getBytes(), 0, 2);
        new StartupScreen(midlet).checkStartup();
        waitFor(SplashCanvas.class, 2000);
        waitFor(SplashScreen.class, 6000);
        // Waits up to 6 s for the SplashScreen to be replaced before the second start.
        for (long end = System.currentTimeMillis() + 6000; Emulator.current() instanceof SplashScreen
                && System.currentTimeMillis() < end;) {
            Thread.sleep(50);
        }

        notes = RecordStore.openRecordStore("DisplayNoteManager", false);
        // With "yes" the same startup check leads to the NoticeCanvas.
        notes.setRecord(1, "yes".getBytes(), 0, 3);
        new StartupScreen(midlet).checkStartup();
        waitFor(NoticeCanvas.class, 2000);
    }
}
