/*
 * Shows a four-line notice in blue on white and advances frame once per paint; after eleven
 * painted frames it cancels its timer and hands the display to a new SplashScreen. The timer
 * starts a RefreshTask at once with a 300 ms period.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SplashCanvas extends Canvas{

    private Timer timer;
    private RefreshTask animTask;
    private SplashScreen nextScreen;
    private int frame = 1;
    private short lineSpacing;
    private String[] lines = new String[]{"This is free application", "it can run only when a",
                                            " proper connectivity", "is found."};

    public SplashCanvas(){
        timer = new Timer();
        animTask = new RefreshTask(this, this);
        timer.schedule(animTask,0,300);
        lineSpacing = AppResources.boldHeight;
    }

    public final void paint(Graphics g){

        // The check runs before drawing, so the twelfth call draws nothing and only switches
        // screens.
        if(frame >= 12){
            timer.cancel();
            nextScreen = new SplashScreen();
            AppResources.display.setCurrent(nextScreen);
            return;
        }

        int y = getHeight() / 3;
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        // setColor(255) is the RGB value 0x0000FF, pure blue.
        g.setColor(255);
        for(int i = 0; i < lines.length; i++){
            g.drawString(lines[i], getWidth() /2, y, Graphics.TOP | Graphics.HCENTER);
            y += lineSpacing;
        }

        frame++;

    }

}
