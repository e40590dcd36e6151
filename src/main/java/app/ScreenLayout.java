package app;

/**
 * Layout constants shared by the screens.
 */
final class ScreenLayout {
    /**
     * Height kept free above the chart of HistoryScreen, where the caption stands below the
     * header. At 240x320 this leaves 9 rows for the grid.
     */
    static final int MAX_ALLOWED_HEIGHT = 30;
}
