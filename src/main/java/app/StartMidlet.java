package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

import unnamed.AdController;
import unnamed.Billing;
import unnamed.ScreenMetrics;

/**
 * The MIDlet of the application. It shows the splash screen, and the splash screen
 * calls init() and showMenu() once its frames have been shown.
 */
public final class StartMidlet extends MIDlet {

    /**
     * Display of this midlet.
     */
    Display display;

    /**
     * The main menu.
     */
    MenuCanvas mainCanvas;

    /**
     * One-shot flags, each cleared by the screen that uses it.
     */
    static boolean openAdOnFocus = true, firstRun = true, firstShow = true;

    /**
     * Sets up the shared resources and shows the splash screen on the first start.
     */
    public void startApp() {
        if (display == null) {
            display = Display.getDisplay(this);
            new AppResources(this);
            display.setCurrent(new SplashScreen(this));
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Creates the intake store and the menu, and readies the screens joined from the
     * unnamed package and the ad SDK.
     */
    static void init() {
        AppResources.createStore();
        unnamed.AppResources.display = AppResources.display;
        unnamed.AppResources.initIntakeStore();
        AppResources.midlet.mainCanvas = new MenuCanvas(AppResources.midlet);
        ScreenMetrics.initialWidth = AppResources.midlet.mainCanvas.getWidth();
        AdController.init(AppResources.midlet);
    }

    /**
     * Builds the menu entries and shows the menu.
     */
    void showMenu() {
        mainCanvas.buildMenu();
        display.setCurrent(mainCanvas);
    }

    /**
     * Opens the intake store again.
     */
    void openStore() {
        AppResources.createStore();
    }

    /**
     * Closes the intake store opened by openStore(). A phone's record store counts its
     * opens, so it stays open for the other screens; MicroEmulator's keeps no count, so
     * the store is opened again here.
     */
    void closeStore() {
        try {
            AppResources.store.recordStore.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        AppResources.createStore();
    }

    /**
     * Shows the product and company details, Back returns to the menu.
     */
    void showAbout() {
        HelpScreen about = new HelpScreen(mainCanvas);
        about.setText(" \n About Product \n \n " + getAppProperty("MIDlet-Name") + " \n Version "
                + getAppProperty("MIDlet-Version") + " \n \n About Us \n \n " + getAppProperty("MIDlet-Vendor"));
        display.setCurrent(about);
    }

    /**
     * Asks the store to remove the ads. Once paid, the menu is built again without
     * the "Remove Ads" entry.
     */
    static void removeAds() {
        if (Billing.removeAds(AppResources.display)) {
            AppResources.midlet.mainCanvas.buildMenu();
        }
    }
}
