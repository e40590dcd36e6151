/*
 * Runs on its own thread to build the ad screen, register and load an ad, and show that screen
 * only when AdManager reports an ad loaded, with the current display as the screen to return to;
 * any exception is printed and swallowed.
 */
package unnamed;

final class AdLoaderThread extends Thread{

    private StartupScreen owner;

    AdLoaderThread(StartupScreen owner){
        this.owner = owner;
    }

    public final void run(){
        try {
            AdMenuCanvas adScreen = new AdMenuCanvas((MainMidlet) owner.midlet);
            new AdManager(owner.midlet, migitalEngine.EngineConfig.codes[0], "YOUR_APP_ID");
            AdManager.placeAd(240, 320, AppResources.headerHeight + 5, 290);
            AdManager.loadAd();
            if(!AdManager.adLoaded) return;
            adScreen.setPreviousScreen(AppResources.display.getCurrent());
            adScreen.loadAds();
            AppResources.display.setCurrent(adScreen);
        }catch (Exception e) {
            e.printStackTrace();
            System.out.println("Ads midlet t called" + e.getMessage());
        }
    }

}
