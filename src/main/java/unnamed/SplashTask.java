package unnamed;

import java.util.TimerTask;

/**
 * The first run marks the splash finished, so that a key skips it; the next run opens the next
 * screen, which stops the timer.
 */
final class SplashTask extends TimerTask
{
    private SplashScreen splash;

    SplashTask(SplashScreen splash)
    {
        this.splash = splash;
    }

    public final void run()
    {
        if (!SplashScreen.isFinished(splash))
        {
            SplashScreen.markFinished(splash, true);
        }
        else
        {
            splash.openNextScreen();
        }
    }
}
