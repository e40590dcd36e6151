package unnamed;

/**
 * Adapts MenuScreen.load(owner) to Runnable, e.g. for running on a Thread.
 */
final class LoadTask implements Runnable {

   private MenuScreen owner;

   LoadTask(MenuScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      MenuScreen.load(owner);
   }
}
