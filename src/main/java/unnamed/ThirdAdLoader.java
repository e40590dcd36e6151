package unnamed;

/**
 * Adapts AdMenuCanvas.loadThirdAd(owner) to Runnable, for running on a Thread.
 */
final class ThirdAdLoader implements Runnable {

   private AdMenuCanvas owner;

   ThirdAdLoader(AdMenuCanvas owner) {
      this.owner = owner;
   }

   public final void run() {
      AdMenuCanvas.loadThirdAd(owner);
   }
}
