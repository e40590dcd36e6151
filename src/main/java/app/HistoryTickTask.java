package app;

import java.util.TimerTask;

/**
 * Timer task that triggers the history screen
 * refresh every second.
 */
final class HistoryTickTask extends TimerTask{
    /**Reference to the history screen*/
    private HistoryScreen historyScreen;


    /** Constructor: sets the history screen to be refreshed
     * @param item HistoryScreen object
     */
    public HistoryTickTask(HistoryScreen item){
        historyScreen=item;
    }


    /**
     * Overriding super class Run, calls the historyScreen custom onTick function
     * unless the task is stopped
     */
    public final void run(){
        // Runs on the timer's thread; onTick repaints and waits for the paint from there.
        historyScreen.onTick();
    }

}
