package testutil;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.IntakeStore;

/**
 * Starts a MIDlet in MicroEmulator's headless host, as the README does, and drives it with the
 * key codes the screens test.
 */
public final class Emulator {

    public static void start(String midlet) {
        Headless.main(new String[] { "--device", "emulator/device.xml", "--appclassloader", "system",
                midlet, "--propertiesjad", "src/main/resources/emulator/WaterTracker.jad" });
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return access().getCurrent();
    }

    /** Presses each key, then waits until the key and the paint it asks for are handled. */
    public static void press(int... keys) {
        for (int key : keys) {
            access().keyPressed(key);
            access().keyReleased(key);
            settle();
        }
    }

    /** Fires a command of the current screen, as its soft key does, and waits for it. */
    public static void command(Command command) {
        access().commandAction(command, current());
        settle();
    }

    /** Waits until the events queued so far, paints among them, are handled. */
    public static void settle() {
        final Object done = new Object();
        final boolean[] ran = new boolean[1];
        synchronized (done) {
            access().repaint();
            Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        ran[0] = true;
                        done.notifyAll();
                    }
                }
            });
            try {
                long end = System.currentTimeMillis() + 5000;
                while (!ran[0] && System.currentTimeMillis() < end) {
                    done.wait(100);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits up to the given time for a screen of the given type to be current. */
    public static <T> T waitFor(Class<T> type, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (type.isInstance(d)) {
                settle();
                return type.cast(d);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " shown, current: " + current());
    }

    /** Deletes every record of the intake store. */
    public static void clear(IntakeStore store) {
        String[] records;
        while ((records = store.loadRecords()) != null) {
            store.deleteRecord(records.length - 1);
        }
    }

    /** Presses the key, with no release as the MIDlet may be gone, and tells whether it ended. */
    public static boolean ends(int key) throws InterruptedException {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        access().keyPressed(key);
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end;) {
            if (MIDletBridge.getCurrentMIDlet() != midlet) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Counts the live threads of java.util.Timer objects. */
    public static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                count++;
            }
        }
        return count;
    }

    /** Reads a field of a screen, private ones included. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        try {
            Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field, private ones included. */
    public static void set(Object target, String name, Object value) {
        try {
            Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
