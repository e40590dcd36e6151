/*
 * Keeps the application's shared fonts, arrow images, header icon, display and intake store as
 * static members, loaded once when the class is first used. The static initializer loads the
 * images and sets headerHeight, which paintHeader then uses to size the title band. The intake
 * store stays null until initIntakeStore is called, so that call has to come before any use of
 * intakeStore.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Shared fonts, images, display and intake store of the application */
public final class AppResources
{
    public static final Font plainFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
      Font.SIZE_SMALL);

    public static final Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
      Font.SIZE_SMALL);

    public static final short plainHeight = (short) plainFont.getHeight();

    public static final short boldHeight = (short) boldFont.getHeight();

    // display used to switch screens
    public static Display display;

    public static Image leftArrowImage, mirroredArrowImage;

    private static Image appIcon;

    static IntakeStore intakeStore;

    static byte headerHeight;

    private static String appTitle = "Water Tracker";

    static
    {
        try
        {
            leftArrowImage = Image.createImage("/leftArrow.png");
            // Copies the left arrow rotated by 180 degrees, so the second image points the
            // opposite way without a second resource file.
            mirroredArrowImage = Image.createImage(leftArrowImage, 0, 0, leftArrowImage.getWidth(),
              leftArrowImage.getHeight(), Sprite.TRANS_ROT180);
            appIcon = Image.createImage("/appIcon.png");
            // The header takes the taller of the bold text and the icon; for example, a bold
            // height of 13 and an icon 16 pixels high gives 16.
            if (boldHeight > appIcon.getHeight())
            {
                headerHeight = (byte) boldHeight;
            }
            else
            {
                headerHeight = (byte) appIcon.getHeight();
            }
        }
        catch (Exception ex)
        {
            // On failure, the fields not yet assigned stay null and headerHeight stays 0.
            ex.printStackTrace();
            System.out.println("Intp Exception block: ");
        }
    }

    /** Creates the intake store */
    public static void initIntakeStore()
    {
        intakeStore = new IntakeStore("WaterIntake");
    }

    /** Draws the application header */
    static void paintHeader(final Graphics g, int screenWidth)
    {
        g.setColor(0xEDEDFF);
        // The band covers rows 0 to headerHeight, and the two lines below it at headerHeight + 1
        // and + 2 form a 2-pixel rule.
        g.fillRect(0, 0, screenWidth, (headerHeight + 1));
        g.setColor(0x0D0DFE);
        g.drawLine(0, headerHeight + 1, screenWidth, headerHeight + 1);
        g.drawLine(0, headerHeight + 2, screenWidth, headerHeight + 2);
        g.drawImage(appIcon, 1, 0, Graphics.LEFT | Graphics.TOP);
        g.setColor(0x0D0DFE);
        g.setFont(boldFont);
        // The icon is drawn at x = 1, so starting the title at its width + 4 leaves a 3-pixel gap
        // after the icon.
        g.drawString(appTitle, ((appIcon.getWidth()) + 4), 2, Graphics.LEFT | Graphics.TOP);
    }

}
