/*
 * Shows the wrapped usage notes full screen, adds a scroll bar when they do not fit, and then asks
 * whether to show them again. The constructor and sizeChanged both wrap the text and call
 * updateLayout, which resets the scroll state that paint and handleKey share. The first confirm
 * key only switches the footer to the question. The next answer stores "yes" or "No" in record 1
 * of the "DisplayNoteManager" store and replaces the screen with a SplashCanvas. sizeChanged also
 * sets ScreenMetrics.flipped, which moves the soft-key labels.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * 
 *         Canvas that shows the usage notes and asks whether they should be
 *         shown again.
 */
final class NoticeCanvas extends Canvas
{
    private String noticeText = "** In case your Phone supports Landscape (Tilted) Display Mode, It is Mandatory that Each Time Application is started, it should only be Opened in the Normal (Potrait) Mode! \n \n ** Incase your Handset supports Touch Screen, Please make use of Virtual Keypad to Select, Navigate Back and Forth \n \n";

    private static Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    private Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    private TextWrapper textWrapper;

    /** X position at which the lines are drawn */
    private int textX = 3;

    /** Y position of the next line to draw */
    private int textY = 22;

    /**
     * Index of the line treated as current. It starts at the last visible line, and the arrow keys
     * move it to decide when firstVisible changes.
     */
    private int selectedIndex;

    private Vector lines;

    private int lineCount;

    /** Variable for counting number of lines displayed in one page */
    private int visibleLines;

    /** Number of lines that do not fit on one page */
    private short scrollRange;

    /**
     * Index of the line drawn at the top of the page, and the position of the scroll-bar thumb.
     */
    private short firstVisible;

    private boolean scrollable;

    /**
     * False while the footer shows "Ok". It becomes true after the first confirm key, which
     * changes both the footer and what the soft keys do.
     */
    private boolean askingAgain = false;

    NoticeCanvas()
    {
        setFullScreenMode(true);
        textWrapper = new TextWrapper();
        // Ten pixels narrower than the canvas, which leaves room for the 4-pixel scroll bar drawn
        // 7 pixels from the right edge.
        textWrapper.wrap(noticeText, (short) (super.getWidth() - 10), textFont); //wrapping text to Canvas width
        lines = textWrapper.getLines(); //getting lines
        updateLayout();
    }

    /** Manages text in scrollable and non-scrollable area to draw them on screen */
    private void updateLayout()
    {
        scrollable = false;
        lineCount = lines.size();
        // Reserves 45 pixels for the title and footer, with each line taking the font height plus
        // 2. For example, a height of 320 and a font height of 13 give 275 / 15 = 18 lines.
        visibleLines = (getHeight() - 45) / (textFont.getHeight() + 2);
        selectedIndex = (visibleLines - 1);
        // For example, 25 lines with 18 visible gives 7. It is zero or negative when everything
        // fits, and paint then draws no scroll bar.
        scrollRange = (byte) (lineCount - visibleLines);
        firstVisible = 0;
        if (visibleLines < lineCount)
        {
            scrollable = true;
        }
    }

    /** Performed when canvas gets it's width or height */
    public final void sizeChanged(final int w, final int h)
    {
        // A width that differs from the start-up width is recorded as the tilted layout.
        if (ScreenMetrics.initialWidth != getWidth())
        {
            ScreenMetrics.flipped = true;
        }
        else
        {
            ScreenMetrics.flipped = false;
        }
        // Rewraps for the new width. Because updateLayout sets firstVisible back to 0, the scroll
        // position is lost.
        textWrapper.wrap(noticeText, (short) (super.getWidth() - 10), textFont); //wrapping text to Canvas width
        lines = textWrapper.getLines(); //getting lines
        updateLayout();
        this.repaint();
    }

    /** Paints this canvas and user interactive components */
    public final void paint(final Graphics graphics)
    {
        graphics.setColor(255, 255, 255); // setting white background color
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(255, 0, 0);
        graphics.setFont(textFont);
        graphics.drawString("Please Note ", 12, 5, Graphics.TOP | Graphics.LEFT);
        graphics.setFont(textFont);
        // Reset on each paint because the line loop below advances textY.
        textX = 3;
        textY = 22;
        // Limits the loop to the real line count when all lines fit on one page.
        final int min = Math.min(visibleLines, lineCount);
        short top = firstVisible;
        if (scrollRange > 0)
        {
            // The track height equals the text area, split into scrollRange + 1 thumb positions.
            // With 18 lines of 15 pixels and a scrollRange of 7: 270 / 8 = 33, remainder 6. The
            // thumb at top 7 then spans 22 + 231 to 22 + 270, exactly the track end.
            final int scrollFullHeight = visibleLines * (textFont.getHeight() + 2);
            final int scrollHeight = scrollFullHeight / (scrollRange + 1);
            final int remainder = scrollFullHeight % (scrollRange + 1);
            graphics.setColor(0xFFFFFF);
            graphics.fillRect(getWidth() - 4 - 3, textY, 4,
              scrollFullHeight);
            graphics.setColor(0xD2D2D2);
            graphics.drawRect(getWidth() - 4 - 3, textY, 4,
              scrollFullHeight);
            graphics.setColor(0xFF8484);
            graphics.fillRect(getWidth() - 4 - 3,
              textY + top * scrollHeight, 4, scrollHeight + remainder);
        }
        graphics.setColor(0x000000);
        for (int i = 0; i < min; i++)
        {
            // Draws the page starting from firstVisible.
            graphics.drawString((String) lines.elementAt(top), textX, textY, Graphics.TOP
                    | Graphics.LEFT);
            textY = textY + textFont.getHeight() + 2;
            top++;
        }
        graphics.setFont(textFont);
        if (askingAgain == false)
        {
            graphics.setColor(0xE5E5E5);
            graphics.fillRect(0, getHeight() - smallFont.getHeight() - 2, getWidth(),
              (smallFont.getHeight() + 2));
            graphics.setGrayScale(0xC9);
            graphics.drawLine(0, getHeight() - smallFont.getHeight() - 1, getWidth(), getHeight()
                    - smallFont.getHeight() - 1);
            graphics.setGrayScale(0xFF);
            graphics.drawLine(0, getHeight() - smallFont.getHeight(), getWidth(), getHeight()
                    - smallFont.getHeight());
            graphics.setGrayScale(0x32);
            // In the flipped layout the label moves to the right corner.
            if (ScreenMetrics.flipped)
            {
                graphics.drawString("Ok", getWidth() - 1, getHeight() - 1, Graphics.RIGHT
                        | Graphics.BOTTOM);
            }
            else
                graphics.drawString("Ok", 1, getHeight() - 1, Graphics.LEFT | Graphics.BOTTOM);
        }
        else
        {
            graphics.setColor(0xE5E5E5);
            graphics.fillRect(0, getHeight() - smallFont.getHeight() - 2, getWidth(),
              (smallFont.getHeight() + 2));
            graphics.setGrayScale(0xC9);
            graphics.drawLine(0, getHeight() - smallFont.getHeight() - 1, getWidth(), getHeight()
                    - smallFont.getHeight() - 1);
            graphics.setGrayScale(0xFF);
            graphics.drawLine(0, getHeight() - smallFont.getHeight(), getWidth(), getHeight()
                    - smallFont.getHeight());
            graphics.setGrayScale(0x14);
            // A dark band two font heights tall, drawn above the footer to hold the two-line
            // question.
            graphics.fillRect(0, getHeight() - (3 * smallFont.getHeight()), getWidth(),
              (smallFont.getHeight() << 1));
            graphics.setColor(0xFFFFFF);
            graphics.drawString("Do you want to see these Messages", 1, getHeight()
                    - (3 * smallFont.getHeight()) + 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString("again? Press 'Yes' or 'No'", 2, getHeight()
                    - (2 * smallFont.getHeight()) + 2, Graphics.TOP | Graphics.LEFT);
            graphics.setGrayScale(0x23);
            // When flipped, "Yes" sits bottom right and "No" top right; otherwise they are bottom
            // left and bottom right.
            if (ScreenMetrics.flipped)
            {
                graphics.drawString("Yes", getWidth() - 1, getHeight() - 1, Graphics.RIGHT
                        | Graphics.BOTTOM);
                graphics.drawString("No", getWidth() - 1, 0, Graphics.RIGHT | Graphics.TOP);
            }
            else
            {
                graphics.drawString("Yes", 1, getHeight() - 1, Graphics.LEFT | Graphics.BOTTOM);
                graphics.drawString("No", getWidth() - 1, getHeight() - 1, Graphics.RIGHT
                        | Graphics.BOTTOM);
            }
        }
    }

    public final void keyPressed(final int keyCode)
    {
        handleKey(keyCode);
    }

    private void handleKey(final int keyCode)
    {
        switch (keyCode)
        {
            // Right soft key
            case -7:
                // Only answers while the question is showing; before that, this key does nothing
                // except repaint.
                if (askingAgain == true)
                {
                    saveNotice("No");
                    openNextScreen();
                }
                break;
            // Left soft key and select key
            case -6:
            case -5:
                if (!askingAgain)
                {
                    // The first press only opens the question and stores nothing.
                    askingAgain = !askingAgain;
                }
                else
                {
                    // The stored strings are exactly "yes" and "No", with that casing.
                    saveNotice("yes");
                    openNextScreen();
                }
                break;

            // Down Arrow Key
            case -2:
                if (scrollable)
                {
                    // Down stops at the last line. Otherwise it scrolls once the selection passes
                    // the page bottom: with 18 visible lines, selectedIndex goes from 17 to 18 and
                    // firstVisible becomes 1.
                    if (selectedIndex == (lineCount - 1))
                    {
                        selectedIndex = (lineCount - 1);
                    }
                    else
                    {
                        selectedIndex++;
                        if (selectedIndex >= (firstVisible + visibleLines))
                        {
                            firstVisible++;
                        }
                    }
                }
                break;

            // Up Arrow Key
            case -1:
                if (scrollable)
                {
                    // Up stops at visibleLines - 1, the starting selection. Tracing back from
                    // selectedIndex 19 and firstVisible 2: 18 < 20 gives firstVisible 1, then 17 <
                    // 19 gives 0, and then it stops.
                    if (selectedIndex == (visibleLines - 1))
                    {
                        selectedIndex = (visibleLines - 1);
                    }
                    else
                    {
                        selectedIndex--;
                        if (selectedIndex < (firstVisible + visibleLines))
                        {
                            firstVisible--;
                        }
                    }
                }
                break;
        }
        // Repaints after every key, including key codes not handled above.
        this.repaint();
    }

    public final void keyRepeated(final int keyCode)
    {
        // Held arrows go through the same handler and keep scrolling. Other held keys do nothing,
        // so a held confirm key does not answer the question it opened.
        System.out.println("Appearing in key repeated: ");
        if (keyCode == -1 || keyCode == -2)
        {
            handleKey(keyCode);
        }
    }

    private static void openNextScreen()
    {
        // Needs AppResources.display to be set beforehand, and builds a new SplashCanvas on each
        // call.
        AppResources.display.setCurrent(new SplashCanvas());
    }

    private static void saveNotice(String data)
    {
        RecordStore rs = null;
        try
        {
            // Opens the store, creating it if absent, and writes into record ID 1. Exceptions are
            // only printed, so openNextScreen still runs after a failed save.
            rs = RecordStore.openRecordStore("DisplayNoteManager", true);
            // Uses the platform's default character encoding.
            byte[] dataBytes = data.getBytes();
            rs.setRecord(1, dataBytes, 0, dataBytes.length);
            System.out.println("Record set successfully, display message at starting");
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing in finally releases the store even when the write throws.
            try
            {
                if (rs != null)
                {
                    rs.closeRecordStore();
                }
            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
