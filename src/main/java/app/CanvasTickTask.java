package app;

import java.util.TimerTask;

/**
 * Timer task that triggers the refresh of
 * a tick screen every second.
 */
final class CanvasTickTask extends TimerTask{
    /**Reference to the screen*/
    private SplashScreen canvas;


    /** Constructor: sets the screen to be refreshed
     * @param item SplashScreen object
     */
    public CanvasTickTask(SplashScreen item){
        canvas=item;
    }


    /**
     * Overriding super class Run, repaints the screen, which advances its frame,
     * unless the task is stopped
     */
    public final void run(){
        // Runs on the timer's thread and repaints the screen once per scheduled tick.
        canvas.repaint();
    }

}
