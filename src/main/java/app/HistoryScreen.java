package app;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AdController;

/**
 * Canvas that shows the recorded water intake history as a line chart.
 * The left and right keys page through the stored records.
 */
public final class HistoryScreen extends Canvas {
    /**
     * Timer as a resource.
     */
    private Timer timer;

    /**
     * used to register the refresh interval of the
     * screen.
     */
    private int tickCount=0;

    /**
     * total rows to be rendered  on this window.
     */
    private byte numOfRows;

    /**
     * total columns to be rendered on this window.
     */
    private byte numOfColumns;

    /**
     * Single rows height.
     */
    private byte rowHeight=20;

    /**
     * single column's width.
     */
    private byte columnWidth=20;

    /**
     * Y position of the x-axis from which data is plotted.
     */
    private int baseY;
    /**
     * X position of the y-axis from which data is plotted.
     */
    private int baseX;

    /**
     * Lowest value shown on the Y axis.
     */
    private short yBaseV=20;

    /**
     * Maximun value over Y-base axis.
     */
    private short yMax;

    /**
     * starting index of the records to be
     * retreived.
     */
    private short sindex;

    /**
     * Screen from where this screen is opened
     */
    private Canvas fromScreen;

    /**
     * Emty store flag
     */
    private boolean emptyHistory=false;

    /**
     * Used to store string records from the application store
     */
    private Vector records;

    /**
     *Stores graphs Y-Value.
     */
    private Vector values; //graph values

    /**
     * Stores Graphs X-value.
     */
    private Vector labels;  //Graph labels

    /**
     * Top Margin
     */
    private int defaultMargin;


    /**
     * Constructor for the History Canvas.
     * Creates a History canvas with high level layout
     * parameters parse from the database records.
     *
     * @param parent Parent from where the screen is invoked
     */
    HistoryScreen(Canvas parent){
        // The timer calls onTick every 1000 ms after a 1 ms delay. hideNotify cancels it and
        // showNotify starts a new one.
        fromScreen = parent;
        layoutChart();
        if(timer==null){
            timer=new Timer();
            timer.schedule(new HistoryTickTask(this),1,1000);
        }
    }

    /**
     * Called every second by the timer task.
     * Refreshes the ads once the refresh interval is reached and repaints the canvas.
     */
    public final void onTick(){
        // tickCount starts again after each refresh, so the ads refresh once every interval.
        tickCount++;
        if(tickCount==AdController.adRefreshInterval()){
            tickCount=0;
            AdController.refreshAds();
            System.out.println("ADDS UPDATED ###################################");
        }
        repaint();
        // Waits until the paint has finished before the timer thread returns.
        serviceRepaints();
    }

    /**
     * Lays out the chart for rendering
     */
    private void layoutChart(){
        setFullScreenMode(true);
        // The rows are the space left above the bottom 75 px, minus 20 px and the layout, ad and
        // margin heights, cut into 20 px rows. The byte cast truncates. defaultMargin is 0 on the
        // first layout and 10 on later ones, because it is set further down.
        numOfRows = (byte)((getHeight() - 75 - 20 - ScreenLayout.MAX_ALLOWED_HEIGHT - AdController.adHeight() - defaultMargin) / rowHeight);  //Calculate the total numer of coordinates
        System.out.println("total y ordinates.. "+numOfRows);
        yBaseV=4;
        // For example, a width of 240 gives (240-25)/20 = 10 columns.
        numOfColumns=(byte)((getWidth()-25)/columnWidth);

        System.out.println("Total xordinates: "+numOfColumns);
         System.out.println("total x ordinates.. "+numOfColumns);
        // The x axis sits 75 px above the bottom, which leaves room for the two label rows and the
        // soft key labels.
        baseY = getHeight() - 75;
        // This leaves room for the y labels, which are right-aligned at baseX.
        baseX = AppResources.smallFont.stringWidth("00 ");

        // The top row's label: for example, 8 rows give 4 + 4*7 = 32. Values above this are
        // clamped to it in parseRecord.
        yMax =(short)(yBaseV + 4 * (numOfRows-1));
        System.out.println("BP End Value: "+yMax);
        defaultMargin=10;
        //If no records are available, the history is marked as empty
        sindex=0;
        if((records=AppResources.store.getRecords(0,numOfColumns-1))==null){
            emptyHistory=true;
            return;
        }
        buildSeries();

    }
    /**
     * Builds the data series from the records. Each record gives one value
     * and one label; the series is rendered when painting the canvas.
     */
    private void buildSeries(){
       // New vectors on each build make a page replace the previous series instead of adding to
       // it.
       values = new Vector();
       labels = new Vector();
       System.gc();
       for(int i=0;i<records.size();i++){
            parseRecord((String)records.elementAt(i));
       }


    }
    //Parses the '@' separated record string, adding its date label and value
    //to the data series.
    private void parseRecord(String record){
        // Fields are split on '@'. Text after the last '@' is never stored. rec[0] is a
        // millisecond timestamp and rec[1] is the value. A record with more than five '@' throws
        // ArrayIndexOutOfBoundsException.
        String[] rec = new String[5];
        byte ind=0;
        String tRecord = record;

        System.out.println("SRecord: "+record);
        // this is a fixed size array so this might cause problems later...
        int charindex=tRecord.indexOf('@');
        while(charindex != -1){
            rec[ind]=tRecord.substring(0,charindex);
            ind++;
            tRecord=tRecord.substring(charindex+1);
            charindex  = tRecord.indexOf('@');
        }

        Calendar calendar = Calendar.getInstance();
        // If the record has no '@', rec[0] is null and Long.parseLong throws
        // NumberFormatException.
        calendar.setTime(new Date(Long.parseLong(rec[0])));
        System.out.println("Month : "+calendar.get(Calendar.MONTH));

        // The label is day, backslash, month, for example "5\3" for 5 March. Calendar.MONTH counts
        // from zero, hence the +1.
        String label=calendar.get(Calendar.DATE)+"\\"+(1+calendar.get(Calendar.MONTH));
      labels.addElement(label);
        // The value is clamped so its marker stays inside the grid, and it is kept as a string to
        // be parsed again in drawSeries.
        if(Float.parseFloat(rec[1]) > yMax)
        rec[1]=(yMax)+"";
        values.addElement(rec[1]);
    }



    /**
     * Lays out the chart again for the new size.
     * @param w new width
     * @param h new height
     */
    public final void sizeChanged(int w,int h){
        // layoutChart goes back to the first page, from index 0.
        layoutChart();
        repaint();
    }
    /**
     * Paints the complete canvas based on the resize or the rrefresh.
     * @param g graphics object used to paint the label data and chart points
     */
    public final void paint(Graphics g){

        setFullScreenMode(true);

        g.setGrayScale(255);
        g.fillRect(0, 0, getWidth(), getHeight());
        //Header
        AppResources.drawHeader(g,getWidth());
        g.setColor(0xFF,0xFF,0xFF);
        //If there are no records available than fill the chart with message informing people that
        //the data is not available.
        if(!emptyHistory){

        //Draw the  chart coordinates and background
        g.setFont(AppResources.smallFont);


        int dif;

        // draw vertical grid lines -----------
        dif=baseX;

        // Each vertical line runs from rows*rowHeight above the axis down to baseY, one line every
        // 20 px from baseX.
        for (byte d=0; d<numOfColumns; d++){
            g.setGrayScale(200);
            g.setStrokeStyle(Graphics.DOTTED);
            System.out.println("B, dif"+d+", "+dif);
            // vertical separators
            g.drawLine(dif, getHeight() - (75 + (numOfRows*rowHeight)), dif, baseY);
            dif += columnWidth;
        }


        //draw horizontal grid lines ----------
        g.setGrayScale(200);

        dif=baseY;
        System.out.println("to start y with, "+AppResources.smallLineHeight+"");
        // The first horizontal line is one row above the axis, and its label is yBaseV.
        dif=dif-rowHeight;
        short labelValue=yBaseV;
         for (byte d=0; d<numOfRows; d++){
                 g.setGrayScale(200);
                g.setStrokeStyle(Graphics.DOTTED);
                 g.drawLine(baseX,dif,baseX+(numOfColumns-1)*columnWidth,dif);
                System.out.println("B, dif"+d+", "+dif);
                 // This holds only for the label 4. The red line sits half a row lower; at 5 px
                 // per unit that is value 2, the same threshold that turns markers red in
                 // drawSeries.
                 if((labelValue-2)==2){
                    //Draw the low intake boundary
                        g.setStrokeStyle(Graphics.SOLID);
                        g.setColor(0xFF,0,0);
                        g.drawString("Low", baseX+(numOfColumns-1)*columnWidth+2, (dif+(rowHeight/2)), Graphics.BASELINE|Graphics.LEFT);
                        g.drawLine(baseX,dif+(rowHeight/2),baseX+(numOfColumns-1)*columnWidth,dif+(rowHeight/2));
                 }

                g.setColor(0,0,0);
                // The label is right-aligned at baseX, with its baseline 3 px below the grid line.
                g.drawString(""+labelValue,baseX,dif+3,Graphics.BASELINE|Graphics.RIGHT);
                // Labels step by 4 for each row.
                labelValue+=4;
                dif = dif - rowHeight;
        }

        // draw enclosing rectangle(s)
        g.setColor(0, 0, 0);
        g.setStrokeStyle(Graphics.SOLID );
        // x-axis
        g.drawLine(baseX,baseY, getWidth()-20,baseY);
        // y-axis
        g.drawLine(baseX,baseY,baseX, baseY-((numOfRows)*rowHeight));

        g.drawString("lts", baseX,ScreenLayout.MAX_ALLOWED_HEIGHT+AdController.adHeight()+defaultMargin, Graphics.BOTTOM |Graphics.HCENTER);
        g.drawString("Water Intake", (baseX+AppResources.smallFont.stringWidth("lts ")+7),ScreenLayout.MAX_ALLOWED_HEIGHT+AdController.adHeight()+defaultMargin, Graphics.BOTTOM |Graphics.LEFT);
        g.setColor(0x0D,0x0D,0xFE);
        g.drawLine(baseX+AppResources.smallFont.stringWidth("lts ")+7,ScreenLayout.MAX_ALLOWED_HEIGHT+AdController.adHeight()+defaultMargin,(baseX+AppResources.smallFont.stringWidth("lts ")+7)+AppResources.smallFont.stringWidth("Water Intake"),ScreenLayout.MAX_ALLOWED_HEIGHT+AdController.adHeight()+defaultMargin);

        g.setFont(AppResources.boldFont);
        g.drawString("History", 1, getHeight()-1, Graphics.BOTTOM|Graphics.LEFT);
        g.drawString("Back", getWidth()-1,getHeight()-1, Graphics.BOTTOM|Graphics.RIGHT);
        g.drawImage(AppResources.leftArrow,0,getHeight()-AppResources.boldLineHeight-5,Graphics.BOTTOM|Graphics.LEFT);
        g.drawImage(AppResources.leftArrowFlipped,getWidth(),getHeight()-AppResources.boldLineHeight-5,Graphics.BOTTOM|Graphics.RIGHT);
       drawSeries(g);
        return;

        }//if ends for history
        else{
            g.setColor(0x0D,0x0D,0xFE);
            g.setFont(AppResources.boldFont);
            g.drawString("No Data Available",getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.TOP);
            g.drawString("Press any key..",getWidth()/2,(getHeight()/2)+AppResources.boldLineHeight,Graphics.HCENTER|Graphics.TOP);
        }

    }



    /**
     * Called from the draw Canvas, used to render the series of the data that has been parsed and
     * taken from the record labels.
     * @param g graphics  for painting the canvas.
     */
    private void drawSeries(Graphics g){
        int pointY, pointX, dif;
        byte pointCount;
        g.setColor(0, 0, 0);
        g.setFont(AppResources.smallFont);
        // Points start one column right of baseX, so at most numOfColumns-1 fit. For example, 10
        // columns give up to 9 points.
        pointCount = (byte) Math.min(numOfColumns - 1, values.size());
        dif=getHeight()-(75+rowHeight);
        pointX = baseX+columnWidth;
        // At least one value is required; an empty series throws ArrayIndexOutOfBoundsException
        // here.
        g.drawString((String) labels.elementAt(0), pointX, baseY, Graphics.TOP | Graphics.HCENTER);

        System.out.println("ShStarting index value: " + sindex + ", bmin: " +
                           pointCount);
        float value = Float.parseFloat((String) values.elementAt(0));
        // y = height - 95 - (v - 4) * (20/4). The int division gives 5 px per unit, so v = 4 lands
        // on the first grid line and v = 12 lands 40 px higher.
        pointY = (int) (getHeight() - (75 + rowHeight) -
                        (value - yBaseV) *
                        (rowHeight / (yBaseV)));
        System.out.println("sy, y1: " + dif + ", " + pointY);
        // draw data marker
        g.setColor(0x0D, 0x0D, 0xFE);
        // Values below 2, the "Low" line, are marked in red.
        if (value < 2) {
            g.setColor(0xC6, 0, 0);
        }
        g.fillRect(pointX - 3, pointY - 3, 6, 6);
        for (byte j = 0; j < pointCount - 1; j++) {
                g.setColor(0, 0, 0);
            // labels alternate between two rows so they do not overlap
            if(((j+1)%2)==0){
            g.drawString((String) labels.elementAt(j + 1), pointX + columnWidth,
                         baseY, Graphics.TOP | Graphics.HCENTER);
            }else{
             g.drawString((String) labels.elementAt(j + 1), pointX + columnWidth,
                         baseY+AppResources.smallLineHeight, Graphics.TOP | Graphics.HCENTER);
            }
            // The previous point is kept so the segment can join it to the next column.
            int prevX = pointX;
            int prevY = pointY;
            value = Float.parseFloat((String) values.elementAt(j + 1));
            pointY = (int) (getHeight() - (75 + rowHeight) -
                                (value - yBaseV) *
                                (rowHeight / (yBaseV)));
            g.setColor(0x0D, 0x0D, 0xFE);

            g.drawLine(prevX, prevY, pointX + columnWidth,
                       pointY);
            if (value < 2) {
                g.setColor(0xC6, 0, 0);
            }

            g.fillRect(pointX + columnWidth - 3, pointY - 3, 6, 6);
            pointX = pointX + columnWidth;
         }

    }

    /**
     * Called by the canvas to registor the keypress events,
     * handles the navigation between pages of records and
     * the soft keys.
     * @param keyCode pressed keycode by the user
     */
    public final void keyPressed(int keyCode){
        // With no history, any key returns to the opening screen.
        if(emptyHistory){
            AppResources.display.setCurrent(fromScreen);
        }else{
        switch(keyCode) {
             case -6:
                WaterLogCanvas logScreen = new WaterLogCanvas(this);
                AppResources.display.setCurrent(logScreen);
                  System.gc();
                 break;
             case -7:
                  AppResources.display.setCurrent(fromScreen);
                 break;
             case -4:
                 //Next page of records
                 sindex+=numOfColumns-1;
                 records = AppResources.store.getRecords(sindex,numOfColumns-1);
                 if(records.size()!=0){
                     System.out.println("in Processing data");
                     buildSeries();
                 }else if(records.size()==0){
                    sindex-=(numOfColumns-1);
                    System.out.println("not in processing data, "+sindex);
                 }
                 break;
            case -3:
                 //Previous page of records
               sindex-=(numOfColumns-1);
               if(sindex<0){
                sindex=0;
               }
             records = AppResources.store.getRecords(sindex,numOfColumns-1);
             if(records!=null){
                 buildSeries();
             }
             break;
            default:
                 break;
         }
        }
        repaint();
    }



    /**
     * Called by the canvas when the canvas is resumed, the
     * store is opened.
     */
    protected final void showNotify(){
      //opens the Store when the Midlet is resumed
        AppResources.midlet.openStore();
        if(timer==null){
            timer=new Timer();
            timer.schedule(new HistoryTickTask(this),1,1000);
        }
         System.out.println("SHOW NOTIFY CALLED ==============");

    }

    /**
     * Called by the canvas when the canvas is hide or paused.
     * This happens when some other application is invoked, the
     * store is closed.
     */
    protected final void hideNotify(){
       AppResources.midlet.closeStore();
       if(timer!=null){
           timer.cancel();
           timer=null;
       }
       System.out.println("HIDE NOTIFY CALLED ==================");
    }

}
