package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Wraps a text into lines no wider than a given width: at each "\n" and between words. Blank
 * lines stay, and a word wider than the line is cut.
 */
public final class TextWrapper
{
    private Vector lines = new Vector();

    public final void wrap(String text, int width, Font font)
    {
        lines = new Vector();
        int start = 0;
        while (start <= text.length())
        {
            int end = text.indexOf('\n', start);
            if (end == -1)
            {
                end = text.length();
            }
            wrapParagraph(text.substring(start, end), width, font);
            start = end + 1;
        }
    }

    private void wrapParagraph(String paragraph, int width, Font font)
    {
        String line = "";
        int start = 0;
        while (start < paragraph.length())
        {
            int end = paragraph.indexOf(' ', start);
            if (end == -1)
            {
                end = paragraph.length();
            }
            String word = paragraph.substring(start, end);
            start = end + 1;
            if (word.length() == 0)
            {
                continue;
            }
            String joined = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(joined) <= width)
            {
                line = joined;
                continue;
            }
            if (line.length() > 0)
            {
                lines.addElement(line);
            }
            line = word;
            // a word wider than the line is cut, keeping at least one character a line
            while (line.length() > 1 && font.stringWidth(line) > width)
            {
                int fit = line.length() - 1;
                while (fit > 1 && font.stringWidth(line.substring(0, fit)) > width)
                {
                    fit--;
                }
                lines.addElement(line.substring(0, fit));
                line = line.substring(fit);
            }
        }
        lines.addElement(line);
    }

    public final Vector getLines()
    {
        return lines;
    }
}
