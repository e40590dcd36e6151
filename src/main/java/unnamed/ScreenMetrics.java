package unnamed;

/**
 * The screen width recorded at start, and the flags the screens set when their width differs
 * from it.
 */
public final class ScreenMetrics
{
    /** Screen width, recorded once by the start code before the first screen is shown */
    public static int initialWidth;

    static boolean rotated, mirrored, widthChanged, swapSoftKeys, flipped;
}
