/*
 * Shows wrapped text on a full-screen canvas under the app header, with a scroll bar, top and
 * bottom ads and a Back label. setText wraps the text to the canvas width minus 10 through
 * TextWrapper, and updateLayout then works out how many lines fit and how far they can scroll;
 * sizeChanged repeats both steps for the new size. handleKey serves both keyPressed and
 * keyRepeated. It scrolls one line per key -1 or -2, selects an ad when an edge is reached, opens
 * that ad on -5 and returns to the parent canvas on -7.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextViewer extends Canvas {

    private String text = "";
    private int leftX, topY;
    private TextWrapper wrapper;
    private Vector lines;
    private int selectedLine;
    private int lineCount;
    private int linesPerPage;
    private int scrollRange;
    private int firstLine;
    private static Font font = AppResources.plainFont;
    private Canvas parentCanvas;

    public TextViewer(Canvas parentCanvas) {
        this.parentCanvas = parentCanvas;
        leftX = 3;
        topY = AppResources.headerHeight + 10;
        wrapper = new TextWrapper();
        setFullScreenMode(true);
    }


    public final void setText(String text) {
        this.text = text;
        System.gc();
        wrapper.wrap(this.text, getWidth() - 10, font);
        lines = wrapper.getLines();
        System.gc();
        updateLayout();
    }

    private void updateLayout() {
        lineCount = lines.size();
        topY = AppResources.headerHeight + 10;
        // 45 px are kept for the header and footer. For example, height 320 and font height 14
        // give 275 / 16 = 17 lines per page.
        linesPerPage = (getHeight() - 45) / (font.getHeight() + 2);
        // selectedLine is the index of the bottom visible line, so it starts at the last line of
        // the first page and stays equal to firstLine + linesPerPage - 1.
        selectedLine = linesPerPage - 1;
        // Zero or negative when all lines fit, which hides the scroll bar and stops key scrolling.
        scrollRange = lineCount - linesPerPage;
        firstLine = 0;
    }
    
    public final void sizeChanged (int w, int h) {
        
        if(ScreenMetrics.initialWidth != getWidth())
            ScreenMetrics.rotated = true;
        else
            ScreenMetrics.rotated = false;
        
        wrapper.wrap(text, getWidth() - 10, font);
        lines = wrapper.getLines();
        System.gc();
        updateLayout();
        
        repaint();
    }

    public final void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        AppResources.paintHeader(g, getWidth());
        AdManager.paintTop(g);
        AdManager.setArea(240, 320, (AppResources.headerHeight + 5), getHeight() - 18);
        
        
        int y = topY + 28;
        int line = firstLine;
        // Short texts draw only their own lines, and since firstLine never exceeds scrollRange,
        // line stays below lineCount.
        int count = Math.min(linesPerPage, lineCount);

        //paint scroll bar;
        if (scrollRange > 0) {
            int scrollHeight = linesPerPage * (font.getHeight() + 2);
            // The track is split into scrollRange + 1 thumb positions, and the remainder is added
            // to the thumb so the last position reaches the bottom. With 272 px and scrollRange 8,
            // delta is 30 and rem is 2, so at firstLine 8 the thumb spans 240 to 272.
            int delta = scrollHeight /(scrollRange + 1);
            int rem = scrollHeight % (scrollRange + 1);
            g.setColor(0xffffff);
            g.fillRect(getWidth() - 4 - 3, y, 4, scrollHeight);
            g.setColor(0xededff);
            g.drawRect(getWidth() - 4 - 3, y, 4, scrollHeight);
            g.setColor(0xbbbbff);
            g.fillRect(getWidth() - 4 - 3, y + (firstLine *delta), 4, delta + rem);
        }

        g.setFont(font);
        g.setColor(0);
        for (int i=0; i < count; i++) {
            
            g.drawString((String)lines.elementAt(line), leftX, y, Graphics.LEFT | Graphics.TOP);
            y = y + font.getHeight() + 2;
            line++;
        }
        
        AdManager.paintBottom(g);

        g.setColor(0xededff);
        g.fillRect(0, getHeight() - AppResources.boldHeight - 2, getWidth(), AppResources.boldHeight + 2);
        g.setColor(0x0d0dfe);
        g.fillRect(0, getHeight() - AppResources.boldHeight - 2, getWidth(), 2);
        g.setFont(AppResources.boldFont);
        if(ScreenMetrics.rotated) {
            // When rotated, the Back label moves from the bottom right to the top right.
            g.drawString("Back", getWidth() -1, 0, Graphics.TOP |Graphics.RIGHT);
        }
        else
            g.drawString("Back", getWidth() -1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
    }
    
    public final void keyRepeated(int key) {
        System.out.println("Appearing in key repeated: ");
        // Holding a key scrolls repeatedly through the same handling as a single press.
        handleKey(key);
    }


    private void handleKey(int keyCode) {
        
        // Any key except -5 or KEY_NUM5 clears the ad selection, so select opens an ad only right after
        // an edge was reached.
        if(keyCode != -5 && keyCode != Canvas.KEY_NUM5) {
            AdManager.setTopSelected(false);
            AdManager.setBottomSelected(false);
        }
        
    	switch (keyCode) {
            case -7:
                AppResources.display.setCurrent(parentCanvas);
                break;
            case -5:
                if(AdManager.topSelected) {
                    AdManager.openTop();
                    System.out.println("Top selected ");
                }
                if(AdManager.bottomSelected) {
                    AdManager.openBottom();
                }
                
                break;
            case -1:
                if (lineCount > linesPerPage) {
                        // selectedLine equals linesPerPage - 1 only while firstLine is 0, so key
                        // -1 at the top selects the top ad instead of scrolling.
                        if (selectedLine == linesPerPage - 1) {
                            AdManager.setTopSelected(true);
                            break;
                        }

                    selectedLine--;

                    if (selectedLine < firstLine + linesPerPage) {
                        firstLine--;
                    }
                }
                break;
            case -2:
                if (lineCount > linesPerPage) {
                      // At the last line, key -2 selects the bottom ad instead of scrolling.
                      if(selectedLine == lineCount -1) {
                          AdManager.setBottomSelected(true);
                          break;
                        }
                    
                    selectedLine++;

                    if (selectedLine >= firstLine + linesPerPage) {
                        firstLine++;
                    }
                    
                }
                
                break;
        }
        repaint();
    }
    
    public final void keyPressed(int keyCode) {
        handleKey(keyCode);
    }
}
