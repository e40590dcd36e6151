package app;

import java.util.TimerTask;

/**
 * Timer task that triggers the help screen
 * refresh every second.
 */
final class HelpTickTask extends TimerTask{
    /**Reference to the Helpscreen*/
    private HelpScreen helpScreen;


    /** Constructor: sets the task into item namely helpScreen
     * @param item HelpScreen object
     */
    public HelpTickTask(HelpScreen item){
        helpScreen=item;
    }


    /**
     * Overriding super class Run, calls the helpScreen custom onTick function
     * unless the task is stopped
     */
    public final void run(){
        // Runs on the timer's thread, not the UI event thread; onTick repaints from there.
        helpScreen.onTick();
    }

}
