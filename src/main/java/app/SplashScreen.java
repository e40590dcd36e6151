package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Initial Splash Screen that is rendered when the application starts.<br>
 * Two images are shown one after the other, then the main menu is shown.<br>
 * SplashScreens automatically sets itself to full screen.
 */
public final class SplashScreen extends Canvas {

  /**
   * Initial splash images  image.
   */
  private Image topImage;

  /**
   * Subsequent splash screen image.
   */
  private Image bottomImage;

  /**
   * Midlet displaying this splah screen.
   */
  private  StartMidlet midlet;

  /**
   * Timer refrence as an splash screen.
   * Used to switch between splash screen and the actual screen.
   */
  private Timer timer;

  /**
   * Frame counter, the splash ends
   * once it reaches 6.
   */
  private int frame = 0;


/**
 * Loads the two splash images and starts the timer.
 *
 * @param mid midlet reference
 */
  public SplashScreen(StartMidlet mid) {
    System.out.println("SplashScreen Constructor =======");
    /*
      Two images are loaded for the splash screen,
      each one is shown for three timer ticks.
     */
    try {
      setFullScreenMode(true);
      midlet = mid;

      topImage = Image.createImage("/splash_top.png");
      bottomImage = Image.createImage("/applicationFlasScreen.png");
      // startTimer schedules a task only when no timer runs, so showNotify's call adds none.
      startTimer();
    } catch(Exception e) {
      System.out.println("Exception in SplashScreen Class-------");
      e.printStackTrace();
    }
  }

  /**
   * Paints the splash screen on a black background.
   * Based on the frame, either the top or the bottom
   * splash image is drawn.
   * At frame 6 the timer is stopped and the main
   * menu is shown.
   * @param g graphics object to render this canvas
   */
  public final void paint(Graphics g) {

    //init background/foreground
      g.setColor(0, 0, 0);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(255, 255, 255);

    //change states
      /* frames 0 to 2 show the top image, frames 3 to 5 the bottom image,
         at frame 6 the timer is stopped and the main screen is shown.
      */
      if(frame >= 0 && frame < 3) {
          if(topImage != null){
              g.drawImage(topImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
          }
      } else if(frame >= 3 && frame < 6) {
          if(bottomImage != null){
              g.drawImage(bottomImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
          }
      } else if(frame == 6) {
        //change to main screen
          stopTimer();
          StartMidlet.init();
          midlet.openStore();
          midlet.showMenu();
      }
      // frame is advanced after drawing, so frame 0 is the first one shown.
      frame++;
  }

  /**
   * Schedules the CanvasTickTask every second
   * on a new timer, unless one runs.
   */
  private void startTimer() {
    if(timer == null) {
      timer = new Timer();
      timer.schedule(new CanvasTickTask(this), 1, 1000);
    }
  }

  /**
   * stops the currently execution timer by cancelling the
   * timer of the splash screen.
   */
  private void stopTimer() {
    if(timer != null) {
      // The timer is set to null because a cancelled Timer cannot be scheduled again, and
      // startTimer then creates a fresh one.
      timer.cancel();
      timer = null;
    }
  }

  /**
   * Called by the canvas when the canvas is shown,
   * the timer is started.
   */
  protected final void showNotify() {
    //start
    startTimer();
  }

  /**
   * Called by the canvas when the canvas is hidden,
   * the timer is stopped.
   */
  protected final void hideNotify() {
      //stop
    stopTimer();
  }

}
