package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.IntakeStore;

/**
 * Designed as a global resource object, contains several static and some
 * instance sharable variables.
 * Some methods are also part of this class to provide
 * common services for the application.
 */
public final class AppResources{


  /**
   * Creates a small font using the values<br>
   * Font.FACE_SYSTEM<br>
   * Font.STYLE_PLAIN<br>
   * Font.SIZE_SMALL<br>
   */
  public static final Font smallFont =
            Font.getFont(Font.FACE_SYSTEM,
                         Font.STYLE_PLAIN,
                         Font.SIZE_SMALL);

  /**
   * Creates a bold font using the values<br>
   * Font.FACE_SYSTEM<br>
   * Font.STYLE_BOLD<br>
   * Font.SIZE_SMALL<br>
   */
  public static final Font boldFont =
           Font.getFont(Font.FACE_SYSTEM,
                        Font.STYLE_BOLD,
                        Font.SIZE_SMALL);

  /**
   * Small Line Height
   */
  public static final short smallLineHeight = (short) smallFont.getHeight();

  /**
   * Bold Line Height
   */
  public static final short boldLineHeight =(short) boldFont.getHeight();

  /**
   * displays object instance for accessing display from any of the screen.
   */
  public static Display display;     // display instance access to other screens

  /**
   * Image for the left arrow.
   */
  public static  Image leftArrow;   // Left Arrow

  /**
   * Rotated copy of the left arrow, used as the right arrow.
   */
  public static  Image leftArrowFlipped;

  /**
   * Icon which displays the aplication specific icon.
   */
  private static Image appIcon;       //application icon

  /**
   * Record store
   */
  static IntakeStore store;

  /**
   * Height of the header.
   */
  static byte headerHeight; //  header hieght.



  /**
   * Title of the Application
   */
  private static String appTitle = "Water Tracker";

  /**
   * Reference to the midlet, used by the screens
   * for accessing the intake store of the application.
   */
  public static StartMidlet midlet;

  /**
   * Loads the images that are required for the
   * application and computes the header height.
   */
  static{
    // Runs once at class load. A failure is only printed, which leaves images null and
    // headerHeight 0, and drawHeader then fails on appIcon.
    try{
      leftArrow = Image.createImage("/leftArrow.png");
      // The right arrow is the left image rotated 180 degrees, so only one arrow file is loaded.
      leftArrowFlipped = Image.createImage(leftArrow, 0, 0,
              leftArrow.getWidth(),leftArrow.getHeight(),
              Sprite.TRANS_ROT180);
      appIcon = Image.createImage("/appIcon.png");
      // The header is as tall as the taller of the bold line and the icon. The byte cast wraps
      // heights above 127.
      if(boldLineHeight>appIcon.getHeight()){
          headerHeight=(byte)boldLineHeight;
      }else{
          headerHeight=(byte)appIcon.getHeight();
      }
    }catch(Exception ex){
        ex.printStackTrace();
        System.out.println("Intp Exception block: ");
    }
  }

  /**
   * Creates records store of the application.
   */
   static void createStore(){
    // Every call replaces the shared store with a new manager for the "WaterIntake" store.
    store= new IntakeStore("WaterIntake");
}

    /**
     * Stores the midlet reference and its display
     * for use by the screens.
     *
     * @param midlet midlet reference for binding to the application display
     */
    public AppResources(StartMidlet midlet) {
      // Sets static fields; this must run before any screen uses display or midlet.
      this.midlet = midlet;
      display = midlet.display;
    }

    /**
     * Created as a common method for applications to paint the box
     * which will be shown as the title of the application.
     * @param cg graphics object for painting the contents on the box.
     * @param width canvas width used for rendering a box that will
     * show the title.
     */
    static void drawHeader(Graphics cg,int width){
        cg.setColor(237,237,255);
        // The band fills rows 0 to headerHeight, and two blue lines follow at +1 and +2, so
        // content should start at headerHeight+3 or below.
        cg.fillRect(0, 0, width, headerHeight+1);
        cg.setColor(0x0D,0x0D,0xFE);
        cg.drawLine(0,headerHeight+1, width, headerHeight+1);
        cg.drawLine(0,headerHeight+2, width, headerHeight+2);
        cg.drawImage(appIcon,1,0,Graphics.TOP | Graphics.LEFT);
        cg.setColor(0x0D,0x0D,0xFE);
        cg.setFont(boldFont);
        // The title starts 4 px right of the icon.
        cg.drawString(appTitle,appIcon.getWidth()+4,2,Graphics.TOP | Graphics.LEFT);
    }
}
