package unnamed;

import java.util.TimerTask;

/**
 * The first run marks the splash finished, so that a key skips it; the next run opens the next
 * screen. Runs are counted because MicroEmulator's timer runs a task again that cancelled itself
 * while running.
 */
final class SplashTask extends TimerTask
{
    private SplashScreen splash;

    private int runs;

    SplashTask(SplashScreen splash)
    {
        this.splash = splash;
    }

    public final void run()
    {
        runs++;
        if (runs == 1)
        {
            SplashScreen.markFinished(splash, true);
        }
        else if (runs == 2)
        {
            cancel();
            splash.openNextScreen();
        }
    }
}
