/*
 * Shows a splash image centred on a black full-screen canvas while a Timer runs a SplashTask bound
 * to this screen. Key presses do nothing until the finished flag is set through markFinished.
 * After that any key calls openNextScreen, which cancels the timer, builds the main menu and shows
 * it if AdManager.ready. It then shows PersonalDetailsCanvas instead when the personal-details
 * store has no records.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class SplashScreen extends Canvas {

    private Image splashImage;
    private MainMenuCanvas menu;
    private Timer timer;
    private SplashTask task;
    private boolean finished;
    
    public SplashScreen(){

        setFullScreenMode(true);
        try {
            // A failed load is only printed, which leaves splashImage null.
            splashImage = Image.createImage("/splash_top.png");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        timer = new Timer();
        task = new SplashTask(this);
        // Runs the task at once and then every 2000 ms until openNextScreen cancels the timer.
        timer.schedule(task, 0, 2000);
    }


    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        g.drawImage(splashImage, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
    }

    public final void sizeChanged (int w, int h) {
        
        // Rotation is judged only by width. For example, a screen that started 240 wide and is now
        // 320 wide gives rotated true, and going back to 240 clears it.
        if(ScreenMetrics.initialWidth != getWidth())
            ScreenMetrics.rotated = true;
        else
            ScreenMetrics.rotated = false;

        System.out.println("size changed..."+w+", "+h);
        repaint();
    }

    public final void keyPressed(int keyCode) {
        // Keys are ignored until finished is set.
        if (finished) {
            openNextScreen();
        }
    }

    public final void openNextScreen() {
        
        // The whole timer is cancelled, as MicroEmulator's timer runs a cancelled task again.
        timer.cancel();
        menu = new MainMenuCanvas();
        if(AdManager.ready) {
            AppResources.display.setCurrent(menu);
        }
        
        RecordStore store = null;
        try {
            // Opened with create set, so a first run gets an empty store. Zero records sends the
            // user to PersonalDetailsCanvas, with the menu as its parent.
            store = RecordStore.openRecordStore("MyPerDetailsRecord", true);
            // no personal details stored yet: ask for them first
            if (store.getNumRecords() == 0) {
                PersonalDetailsCanvas detailsScreen = new PersonalDetailsCanvas(menu);
                AppResources.display.setCurrent(detailsScreen);
            }
            else {
                // Record IDs start at 1, so this reads the first stored record.
                byte[] record = store.getRecord(1);
                if (record != null) {
                    new String(record);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("Into Exception block" + e.getMessage());
        }
        finally {
            try {
                if (store != null) {
                    // Closing in finally releases the store even when reading it threw.
                    store.closeRecordStore();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        menu.repaint();
    }

    static boolean isFinished(SplashScreen splash) {
        // Static accessors over the finished flag, which read and set it on the given instance
        // rather than on this.
        return splash.finished;
    }

    static void markFinished(SplashScreen splash, boolean finished) {
        splash.finished = true;
    }

}
