/*
 * Plots water intake records from AppResources.intakeStore as a line chart: a dotted grid with y
 * labels rising by 2, day\month labels along the x axis, and points joined by blue lines, with red
 * markers for values below 2. layout derives grid counts and positions from the canvas size and
 * fetches a page of records, and parseRecord turns each record into a label and a value capped at
 * maxValue. A null page sets noData, and paint then shows a message instead. Keys -4 and -3 move
 * startIndex forward and back by xCount-1 records and reload, -6 opens LogHistoryCanvas and -7
 * returns to the parent.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class WaterChart extends Canvas {

    /**
     * x of the y axis, set to the width of "00 " so that right-aligned two-digit labels fit to its
     * left.
     */
    private int xOrigin;
    /**
     * y of the x axis; grid rows sit ySpacing apart above it.
     */
    private int yBase;
    private byte xCount;
    private byte yCount;
    private short yStep = 20;
    private byte xSpacing = 30;
    private byte ySpacing = 20;
    private short maxValue;
    private short startIndex;
    private Vector records;
    private Vector labels;
    private Vector values;
    
    private boolean noData = false;
    private Canvas parentCanvas;

    WaterChart(Canvas parentCanvas) {
        this.parentCanvas = parentCanvas;
        layout();
    }

    
    private void layout() {
        setFullScreenMode(true);
        
        // Rows that fit after reserving four text lines. For example, height 320 with plainHeight
        // 15 gives (320 - 60) / 20 = 13 rows, so yStep is 2.
        yCount = (byte)((getHeight() - 4 * AppResources.plainHeight)/ySpacing);
        System.out.println("total y ordinates.. "+yCount);
        if(yCount < 10)
            yStep = 1;
        else
            yStep = 2;
        // Width 240 gives (240 - 25) / 30 = 7 columns, and points use at most 6 of them.
        xCount = (byte) ((getWidth() - 25) / xSpacing);
        System.out.println("Total xordinates: "+xCount);
        System.out.println("total x ordinates.. "+xCount);
        yBase = getHeight() - 3 * AppResources.plainHeight + 5;
        xOrigin = AppResources.plainFont.stringWidth("00 ");
        // The label of the top row, since labels start at yStep and rise by 2, e.g. 2 + 12 * 2 =
        // 26 for 13 rows.
        maxValue = (short)(yStep +(yCount-1)*2);
        System.out.println("BP End Value: "+maxValue);
        startIndex = 0;
        // The page size xCount-1 is the same step the -4 and -3 keys move startIndex by.
        records = AppResources.intakeStore.getRecords(0, xCount-1);
        
        
        if (records == null) {
            noData = true;
            return;
        }
        
        loadRecords();
    }
    
    private void loadRecords() {
        values = new Vector();
        labels = new Vector();
        
        System.gc();
        for (int i=0; i < records.size(); i++) {
            parseRecord((String)records.elementAt(i));
        }
    }
    
    // Records are '@'-terminated fields: timestamp first, then the intake value
    private void parseRecord(String record) {
        // Each field ends at an '@', so any text after the last '@' is dropped. For example, a
        // timestamp, '@', "3.5", '@' gives the timestamp in fields[0] and "3.5" in fields[1].
        String[] fields = new String[5];
        String temp = record;
        byte count = 0;
        int index = temp.indexOf('@');
        System.out.println("SRecord: "+record);
        
        while(index != -1) {
            fields[count] = temp.substring(0,index);
            count++;
            temp = temp.substring(index+1);
            index = temp.indexOf('@');
        }
        
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(Long.parseLong(fields[0])));
        System.out.println("Month : "+cal.get(Calendar.MONTH));
        // Calendar.MONTH counts from 0, hence the +1. Day 5 with month index 2 becomes the label
        // 5\3.
        String label = cal.get(Calendar.DAY_OF_MONTH) + "\\" + (cal.get(Calendar.MONTH)+1);
        labels.addElement(label);
            
            if (Float.parseFloat(fields[1]) > maxValue) {
                //clamp to the top of the chart
                fields[1] = String.valueOf(maxValue);
            }
            
            // The value is kept as a string and parsed again when drawn.
            values.addElement(fields[1]);
        
        
    }
    
    public final void sizeChanged (int width, int height) {
        
        if(ScreenMetrics.initialWidth != getWidth())
                ScreenMetrics.rotated = true;
            else
                ScreenMetrics.rotated = false;
        
        layout();
        repaint();
    }

    public final void paint (Graphics g) {
        g.setColor(0xffffff);
        
        g.fillRect(0, 0, getWidth(), getHeight());
        
        if (!noData) {
            int x1 = xOrigin;
            
            //line drawing in between
            g.setFont(AppResources.plainFont);
            
            // One dotted vertical line per column, xSpacing apart from the y axis, running from
            // the top grid row, which is yBase - yCount * ySpacing, down to the x axis.
            for (byte i=0; i < xCount; i++) {
                g.setGrayScale(200);
                g.setStrokeStyle(Graphics.DOTTED);
                System.out.println("B, dif"+i+", "+x1);
                g.drawLine(x1, getHeight() - (3 * AppResources.plainHeight + yCount * ySpacing) + 5, x1, yBase);
                x1 += xSpacing;
            }
            
            g.setGrayScale(200);
            int y1 = yBase;
            short yVal = yStep;
            System.out.println("to start y with, "+AppResources.plainHeight);
            // Rows start one spacing above the x axis and are labelled yStep, yStep + 2 and so on.
            // At 20 px per 2 units, one unit is 10 px, the scale drawValues uses.
            y1 -= ySpacing;
            for (byte i=0; i < yCount; i++) {
                g.setGrayScale(200);
                g.setStrokeStyle(Graphics.DOTTED);
                g.drawLine(xOrigin, y1, xOrigin + (xCount-1) * xSpacing, y1);
                System.out.println("B, dif"+i+", "+y1);
                // Only a row labelled exactly 2 gets the solid red Low line, so with yStep 1 the
                // labels are all odd and no Low line appears.
                if(yVal==2) {
                    g.setStrokeStyle(Graphics.SOLID);
                    g.setColor(0xff0000);
                    g.drawString("Low", xOrigin + (xCount-1)*xSpacing,y1 + 2, Graphics.BASELINE|Graphics.LEFT);
                    g.drawLine(xOrigin, y1, xOrigin + (xCount-1) * xSpacing, y1);
                }
                
                g.setColor(0);
                g.drawString("" + yVal, xOrigin, y1+3, Graphics.BASELINE|Graphics.RIGHT);
                yVal += 2;
                y1 -= ySpacing;
            }
            
            
            //x-Axis and y-Axis
            g.setColor(0);
            g.setStrokeStyle(Graphics.SOLID);
            g.drawLine(xOrigin, yBase, getWidth() - 20, yBase);
            g.drawLine(xOrigin, AppResources.plainHeight - 2, xOrigin, yBase);
            g.drawString("lts", xOrigin, AppResources.plainHeight - 2,
                    Graphics.HCENTER | Graphics.BOTTOM);
            g.drawString("Water Intake", xOrigin + AppResources.plainFont.stringWidth("lts ") + 7, AppResources.plainHeight - 2, Graphics.LEFT | Graphics.BOTTOM);
            g.setColor(0x0d0dfe);
            g.drawLine(xOrigin + AppResources.plainFont.stringWidth("lts ") + 7, AppResources.plainHeight - 2, xOrigin + AppResources.plainFont.stringWidth("lts ") + 7 + AppResources.plainFont.stringWidth("Water Intake"), AppResources.plainHeight - 2);
            
            
            g.setFont(AppResources.boldFont);
            // When rotated, both History and Back sit on the right edge, with Back at the top.
            if(ScreenMetrics.rotated) {
                g.drawString("History", getWidth() -1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
                g.drawString("Back", getWidth() -1, 0, Graphics.TOP |Graphics.RIGHT);
            }
            else {
                g.drawString("History", 1, getHeight() - 1, Graphics.BOTTOM | Graphics.LEFT);
                g.drawString("Back", getWidth() -1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
            }
            
            g.drawImage(AppResources.leftArrowImage, 0 ,getHeight() - AppResources.boldHeight - 5 , Graphics.LEFT|Graphics.BOTTOM);
            g.drawImage(AppResources.mirroredArrowImage, getWidth() ,getHeight() - AppResources.boldHeight - 5 , Graphics.RIGHT|Graphics.BOTTOM);
            
            drawValues(g);

        }
        else {
            g.setColor(0x0d0dfe);
            g.setFont(AppResources.boldFont);
            g.drawString("No Data Available", getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.TOP);
            g.drawString("Press any key..", getWidth()/2, getHeight()/2 + AppResources.boldHeight, Graphics.HCENTER|Graphics.TOP);
        }
    }

    private void drawValues(Graphics g) {
        g.setColor(0);
        g.setFont(AppResources.plainFont);
        // This equals yBase - ySpacing, the first grid row, labelled yStep.
        int y = getHeight() - (3 * AppResources.plainHeight + ySpacing) + 5;
        // Points fill columns 1 to xCount-1, leaving column 0 on the y axis empty; fewer records
        // give fewer points.
        byte pointCount = (byte)Math.min(xCount-1, values.size());
        int x  = xOrigin + xSpacing;
        g.drawString((String)labels.elementAt(0), x, yBase, Graphics.TOP|Graphics.HCENTER);
        
        
        int sx = x;
        System.out.println("ShStarting index value: "+startIndex+", bmin: "+pointCount);
        float fVal = Float.parseFloat((String)values.elementAt(0));
        // A value of yStep sits on the first row and each unit rises 10 px. With yStep 2, a value
        // of 3.5 lands 15 px above y.
        int sy = (int)(y - (fVal - yStep) * 10);
        int by;
            
        
        System.out.println("sy, y1: "+y+", "+sy);
        
        
        
            g.setColor(0x0d0dfe);
        // Only the marker turns red for values below 2; connecting lines stay blue.
        if(fVal < 2) {
            g.setColor(198,0,0);
        }
            g.fillRect(sx-3,sy-3,6,6);
            
            for (byte i=0; i < pointCount - 1; i++) {
                g.setColor(0);
                x += xSpacing;
                // alternate label rows so neighbouring dates do not overlap
                if((i+1)%2 == 0) {
                    g.drawString((String)labels.elementAt(i+1), x, yBase, Graphics.TOP|Graphics.HCENTER);
                }
                else {
                    g.drawString((String)labels.elementAt(i+1), x, yBase + AppResources.plainHeight, Graphics.TOP|Graphics.HCENTER);
                }
                fVal = Float.parseFloat((String)values.elementAt(i+1));
                by = (int)(y - (fVal - yStep) * 10);
                g.setColor(0x0d0dfe);
                // The segment joins the previous point to this one before sx and sy move on.
                g.drawLine(sx, sy, x, by);
                if(fVal < 2) {
                    g.setColor(198,0,0);
                }
            g.fillRect(x-3,by-3,6,6);
            
            sx = x;
            sy = by;
            }
        
    }


    public final void keyPressed(int keyCode) {
        // With no data, any key returns to the parent.
        if (noData) {
            AppResources.display.setCurrent(parentCanvas);
        }
        else {
            switch (keyCode) {
                case -7:
                    AppResources.display.setCurrent(parentCanvas);
                    break;
                case -6:
                    LogHistoryCanvas logHistoryCanvas = new LogHistoryCanvas(this);
                    AppResources.display.setCurrent(logHistoryCanvas);
                    System.gc();
                    break;
                case -4:
                    // Moves to the next page. An empty page is undone, so the chart stays on the
                    // last page that has records.
                    startIndex += xCount-1;
                    records = AppResources.intakeStore.getRecords(startIndex, xCount-1);
                    if (records.size() != 0) {
                        System.out.println("in Processing data");
                        loadRecords();
                    }
                    else {
                        startIndex -= xCount-1;
                        System.out.println("not in processing data, "+startIndex);
                    }
                    break;
                case -3:
                        startIndex -= xCount-1;
                        // Pressing -3 on the first page clamps to 0 and reloads the same page.
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                        records = AppResources.intakeStore.getRecords(startIndex, xCount-1);
                        if(records!=null) {
                            loadRecords();
                        }
                    break;
            }
        }
        // Repaints after every key, even when nothing changed.
        repaint();
    }

}
