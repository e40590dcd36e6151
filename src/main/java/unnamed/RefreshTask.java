package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

/**
 * Repaints a canvas on every run while its screen is shown.
 */
final class RefreshTask extends TimerTask
{
    private Canvas canvas;

    private Displayable screen;

    RefreshTask(Canvas canvas, Displayable screen)
    {
        this.canvas = canvas;
        this.screen = screen;
    }

    public final void run()
    {
        if (screen.isShown())
        {
            canvas.repaint();
        }
    }
}
