/*
 * STAND-IN for the engine's MIDlet, which does the host's part for the unnamed program: on the
 * first start it builds the StartupScreen and calls checkStartup(). It also holds what the ad
 * screen reads: the text ads, the ad web service and the default ad images. No ad server or
 * network is reachable here.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import migitalEngine.EngineMidlet;

public final class MainMidlet extends EngineMidlet
{
    public static Image secondAdDefaultImage = Image.createImage(120, 40),
        thirdAdDefaultImage = Image.createImage(120, 40);

    public static String defaultAdLink = "", userCode = "", appCode = "", firstAdClickId = "",
        fourthAdClickId = "";

    public static String deviceModel = String.valueOf(System.getProperty("microedition.platform")),
        deviceVendor = deviceModel;

    // The first and fourth ads are text ads
    public Image firstAdImage, fourthAdImage;

    public String firstAdText = "Click Here", fourthAdText = "Click Here", firstAdLink = "",
        fourthAdLink = "";

    public AdService adService = new AdService();

    private boolean started;

    public void startApp()
    {
        if (!started)
        {
            started = true;
            Canvas screen = new Canvas()
            {
                protected void paint(Graphics g) { }
            };
            screen.setFullScreenMode(true);
            ScreenMetrics.initialWidth = screen.getWidth();
            new StartupScreen(this).checkStartup();
        }
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
    }

    public static void showScreen(Displayable screen)
    {
        AppResources.display.setCurrent(screen);
    }

    public void openLink(String url)
    {
        try
        {
            platformRequest(url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** No network here: loading an image from the web always fails */
    public Image loadImage(String url) throws IOException
    {
        throw new IOException("No network to load " + url);
    }

    /** Scales an image to w x h, nearest pixel */
    public static Image resizeImage(Image image, int w, int h)
    {
        int[] source = new int[image.getWidth() * image.getHeight()];
        image.getRGB(source, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int[] scaled = new int[w * h];
        for (int y = 0; y < h; y++)
        {
            for (int x = 0; x < w; x++)
            {
                scaled[y * w + x] = source[(y * image.getHeight() / h) * image.getWidth()
                    + x * image.getWidth() / w];
            }
        }
        return Image.createRGBImage(scaled, w, h, true);
    }

    /** Splits text at every separator */
    public static String[] split(String text, String separator)
    {
        Vector parts = new Vector();
        int start = 0;
        for (int end; (end = text.indexOf(separator, start)) != -1; start = end + separator.length())
        {
            parts.addElement(text.substring(start, end));
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
