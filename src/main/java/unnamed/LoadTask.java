package unnamed;

/**
 * Adapts AdMenuCanvas.loadSecondAd(owner) to Runnable, e.g. for running on a Thread.
 */
final class LoadTask implements Runnable {

   private AdMenuCanvas owner;

   LoadTask(AdMenuCanvas owner) {
      this.owner = owner;
   }

   public final void run() {
      AdMenuCanvas.loadSecondAd(owner);
   }
}
