package app;

import java.util.TimerTask;

/**
 * Timer task that triggers the refresh of
 * a tick screen every second.
 */
final class CanvasTickTask extends TimerTask{
    /**Reference to the screen*/
    private TickScreen canvas;


    /** Constructor: sets the screen to be refreshed
     * @param item TickScreen object
     */
    public CanvasTickTask(TickScreen item){
        canvas=item;
    }


    /**
     * Overriding super class Run, calls the screen's onTick function
     * unless the task is stopped
     */
    public final void run(){
        // Runs on the timer's thread and calls onTick on the screen once per scheduled tick.
        canvas.onTick();
    }

}
