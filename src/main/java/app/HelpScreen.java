package app;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdController;
import unnamed.TextWrapper;

/**
 * A scrollable list of text-based help lines.<br>
 * The text is wrapped to the width of the screen.<br>
 * Ads of this screen are dynamically laid out.<br>
 * A scrollbar shows the current position in the text.
 */
public final class HelpScreen extends Canvas {
  /**
   * timer task reference, executed after every
   * 1sec for this screen.
   */
private Timer timer;

/**
   * used to register the refresh interval of the
   * screen.
   */
private int tickCount=0;

/**
 * Text representation, first time initialised to empty string.
 */
private String text = "";

/**
 * fon used for rendering the help
 */
private static Font font = AppResources.smallFont;

/**
 * Wraps the text on this screen.
 */
private TextWrapper textLayout;

/**
 * X-Xoordinate of the text.
 */
private int textX = 3;

/**
 * Y -Coordinate of the text
 * depend on The header height
 */
private int textY = AppResources.headerHeight + 10;

/**
 * Used to indicate
 * Selection when any of the navigation
 * listener is triggered.
 */
private int selectedIndex;

/**
 * Wrapped lines of the help text.
 */
private Vector lines; //Using Wrapping of lines

/**
 * Number of wrapped lines.
 */
private int lineCount;

/**
 * total or visible lines.
 */
private int visibleLines;

/**
 * Number of lines that do not fit on the screen.
 */
private int scrollRange;

/**
 * index at which the screen
 * is begin scrolling.
 */
private int firstVisible;


/**
 * Used to  keep  a reference to the parent Screen.
 */
private Canvas parent;

/**
   * Constructor of the HelpScreen.
   * Initialises the textLayout, Used for wrapping
   * the text, and sets the screen to full screen mode.
   *
   */
  public HelpScreen(Canvas parent) {
     this.parent = parent;
    textLayout = new TextWrapper();
    setFullScreenMode(true);
  }

  /**
   * Called every second by the timer task.
   * Refreshes the ads once the refresh interval is reached and repaints the canvas.
   */
  public final void onTick(){
    tickCount++;
    if(tickCount ==AdController.adRefreshInterval()){
      tickCount=0;
      AdController.refreshAds();
      System.out.println("ADDS UPDATED ###################################");
    }
    repaint();
    serviceRepaints();
  }

  /**
   * Set the text content of this canvas.<br>
   * The text is wrapped to the width of the screen and the lines are laid out.
   * @param value text content for the help screen.
   */
  public final void setText(String value) {
    text = value;
    System.gc();
    // Wraps 10 px narrower than the screen, which leaves room for the text inset of 3 px and the 4
    // px scrollbar at width-7.
    textLayout.wrap(text, getWidth() - 10, font);
    lines = textLayout.getLines();
    System.gc();
    layoutLines();
  }

  /**
   * Computes the number of lines, the visible lines
   * and the scroll range of the wrapped text.
   */
  private void layoutLines(){

        lineCount = lines.size();
        textY =AppResources.headerHeight + 10;
        // For example, a height of 320, textY 30 and a 14 px font give 290/16 = 18 lines.
        visibleLines = (getHeight() - textY) / (font.getHeight() + 2);
        // The selection starts on the last visible line, so the first down press already scrolls.
        selectedIndex =  visibleLines - 1;
        // This is zero or negative when the text fits; the scrollbar is drawn only when it is
        // positive.
        scrollRange = lineCount - visibleLines;
        firstVisible = 0;

  }

  /**
   * Wraps the text again for the new size
   * of the screen
   * @param w current Width of the display screen
   * @param h currenvt height of the display screen
   */
  public final void sizeChanged(int w, int h) {
	textLayout.wrap(text, getWidth() - 10, font);
	lines = textLayout.getLines();
        System.gc();
        layoutLines();
	repaint();
  }


  /**
   * Invoked by the Canvas to repaint this file
   * @param g graphics instance used to render
   * the text and other elements by repainting the screen
   */
  public final void paint(Graphics g) {

    //repaint background
    g.setColor(0xFF, 0xFF, 0xFF);
    g.fillRect(0, 0, getWidth(), getHeight());
        //draw Header data
    AppResources.drawHeader(g,getWidth());
    g.setFont(font);
    textX = 3;
    // textY is recomputed on every paint from the ad state, and the loop below advances it per
    // line.
    if(AdController.isAdEnabled()){
      if(AdController.isTopAdAvailable()){
          textY=AdController.adHeight()+10;
      }
      if(textY<AppResources.headerHeight+5){
          //Reset to the grid start
          textY=AppResources.headerHeight+5;
      }
      }else{
        textY=AppResources.headerHeight+5;
    }


        // handleKey keeps firstVisible between 0 and scrollRange, so i+c never passes lineCount.
        int c = Math.min(visibleLines, lineCount);
        int i = firstVisible;


        if (scrollRange > 0) {
          int drawHeight = visibleLines * (font.getHeight() + 2);
          // The remainder is added to the thumb so that at the last position it reaches the
          // bottom. For example, drawHeight 288 and scrollRange 9 give a feed of 28, a 36 px
          // thumb, and 9*28+36 = 288.
          int feedSize = drawHeight / (scrollRange + 1);
          int remaining = drawHeight % (scrollRange + 1);
          g.setColor(255,255,255);
          g.fillRect(getWidth() - 4 - 3,
                     textY,
                     4, drawHeight);
          g.setColor(240,255,236);
          g.drawRect(getWidth() - 4 - 3,
                     textY,
                     4, drawHeight);
          g.setColor(187,187,255);
          g.fillRect(getWidth() - 4 - 3,
                     textY + i * feedSize,
                     4, feedSize + remaining);
        }
        g.setColor(0, 0, 0);
        for (int j = 0; j < c; j++) {
         
          g.drawString((String) lines.elementAt(i), textX, textY,
                       Graphics.TOP | Graphics.LEFT);
          // With five or more ads, lines are packed at fontHeight-1 instead of fontHeight+2.
          if(AdController.isAdEnabled()){
		  if(AdController.adCount()<5){
              System.out.println("BOTTOM ADD AVAIL ========");
              textY +=font.getHeight() + 2;
          }else{
              textY+=(font.getHeight()-1);
          }
            }else if(!AdController.isAdEnabled()){
              textY += font.getHeight() + 2;
           }
          i++;
        }
        //----------------------- Ads
        g.setClip(0,0, getWidth(), getHeight());
          AdController.layoutAd(getWidth(),getHeight(),2,getHeight()-AppResources.boldLineHeight-3);
      if(AdController.isAdEnabled()){
         AdController.drawTopAd(g);
      	 AdController.drawBottomAd(g);
    }
    g.setColor(237,237,255);
   g.fillRect(0, getHeight()-AppResources.boldLineHeight-2, getWidth(), AppResources.boldLineHeight+2);
   g.setColor(13,13,254);
   g.fillRect(0, getHeight()-AppResources.boldLineHeight-2, getWidth(), 2);
   g.setFont(AppResources.boldFont);
   g.drawString("Back", getWidth()-1,getHeight()-1, Graphics.BOTTOM|Graphics.RIGHT);
  }

  /**
   * Updates the states of both Top and bottome Adds, this happens whenever there is an key event.
   * The method does not perform any check for the valid sequence of the adds.
   * Depenmding on the alternate cases top/bottom method call the corresponding setter function of AdController
   */
  private static void updateAdState(){
    // Each up or down press switches between the top and bottom ad. firstRun is used up once and
    // scrolls the ad that is shown first.
    if(AdController.isAdEnabled()&&AdController.isTopAdAvailable()){
        if(!AdController.isTopAdShowing()){
          if(StartMidlet.firstRun){
            StartMidlet.firstRun = false;
            AdController.setTopAdVisible(true);
            AdController.scrollTopAd();
          }
            AdController.setTopAdVisible(true);
            AdController.setBottomAdVisible(false);

        }else if(AdController.isBottomAdAvailable()&& !AdController.isBottomAdShowing()){
          //show the bottom ad and hide the top one
          if(StartMidlet.firstRun) {
            StartMidlet.firstRun = false;
            AdController.setBottomAdVisible(true);
            AdController.scrollBottomAd();
          }
            AdController.setBottomAdVisible(true);
            AdController.setTopAdVisible(false);
        }
      }
  }

  /**
   * Handling the repeated cases for keyup and key down events. Allows for the screen
   * to scroll and repeat the action.
   * @param keyCode keycode reference pressed by the user, handle the keycode respectively and
   * call appropriate method basesed on them.
   */
 public final void keyRepeated(int keyCode){
     System.out.println("Appearing in key repeated: ");
       // Repeats go through the same handler as presses, so holding a key keeps scrolling.
       handleKey(keyCode);
 }

 /**
  * Handles the variaous key events
  * @param keyCode keycode reference pressed by the user, handle the keycode respectively and
  * call appropriate method basesed on them.
  */
 private void handleKey(int keyCode){
    switch(keyCode) {
            case -1:
            // Scrolling keeps selectedIndex - firstVisible equal to visibleLines-1. Up stops at
            // firstVisible 0 and down stops at selectedIndex lineCount-1, that is, at firstVisible
            // scrollRange.
            if(lineCount > visibleLines) {
              if(selectedIndex == (visibleLines - 1)) {
                selectedIndex = visibleLines - 1;
              }else {
                selectedIndex--;
                if(selectedIndex < firstVisible+visibleLines) {
                  firstVisible--;
                }
              }
            }
	      updateAdState();
        break;

        case -2:
          if(lineCount > visibleLines) {
             if(selectedIndex == (lineCount - 1)) {
                selectedIndex =lineCount-1;
             }else{
                selectedIndex++;
                if(selectedIndex >= firstVisible+visibleLines) {
                  firstVisible++;
                }
              }
          }
	  updateAdState();
        break;
    case -5:
      // Scrolls whichever ad is showing, checking the top ad first.
      if(AdController.isTopAdShowing()){
         if(AdController.isTopAdAvailable()){
          System.out.println("--------TOP HIT----");
          AdController.scrollTopAd();
         }
      }else if(AdController.isBottomAdShowing()){
          if(AdController.isBottomAdAvailable()){
              System.out.println("----------BOTTOM HIT---");
              AdController.scrollBottomAd();
          }
      }
      break;
    case -6:
        if(AdController.isAdEnabled()){
        if(AdController.isTopAdShowing()){
          AdController.scrollTopAd();
        }
        if(AdController.isBottomAdShowing()){
          AdController.scrollBottomAd();
        }
      
      }
    break;
    case -7:
      // Both ads are hidden and the record manager state is restored before returning to the
      // parent.
      AdController.setTopAdVisible(false);
      AdController.setBottomAdVisible(false);
      System.out.println("BACK FROM HELP========");
      AppResources.midlet.openStore();
      AppResources.display.setCurrent(parent);
    break;
    default:
        break;
      }
        repaint();
 }

  /**
   * Processes the  key press user event.
   * Method handles the navigation up/down and scrolls
   * text accordingly in this screen.
   * This method also refreshes the ad configuration of this screen, each time when a key is pressed.
   *
   * @param keyCode pressed keys reference keycode, used to check for net direction of events.
   */
  public final void keyPressed(int keyCode){
        handleKey(keyCode);
 }

  /**
   * Called by the canvas when the canvas is shown;
   * starts the refresh timer and makes an available ad visible.
   */
  protected final void showNotify(){
     // Only one task runs per show. A cancelled Timer cannot be scheduled again, so hideNotify
     // drops it and a new one is created here.
     if(timer==null){
         timer = new Timer();
         timer.schedule(new HelpTickTask(this), 1, 1000);
     }
     if(AdController.isAdEnabled()){
            // The top ad is preferred when both are available.
            if(AdController.isTopAdAvailable()){
               AdController.setTopAdVisible(true);
            }else if(AdController.isBottomAdAvailable()){
               AdController.setBottomAdVisible(true);
            }
     }
    System.out.println("SHOW NOTIFY CALLED ==============");

  }

  /**
   * Called by the canvas when the canvas is hidden;
   * the refresh timer is stopped.
   */
  protected final void hideNotify(){

     if(timer!=null){
         timer.cancel();
         timer =null;
     }
    System.out.println("HIDE NOTIFY CALLED ==================");
  }
}
