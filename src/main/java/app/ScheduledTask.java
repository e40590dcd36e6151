package app;

import java.util.TimerTask;

// Our TimerTask worker
final class ScheduledTask extends TimerTask
{
    /*
    * Target notified on every timer run
    */
    private MenuCanvas       worker;
    public ScheduledTask( MenuCanvas w )
    {
        worker = w;
    }

    /*
    * Called by the Timer thread on each scheduled run.
    */

    public final void run()
    {
        // Runs on the Timer thread, and an exception here stops that Timer.
        worker.tick();
    }
}
