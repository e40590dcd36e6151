package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

/**
 * Timer tick for the animator. Mode 0 steps back to position 0. Mode 1 steps forward to the
 * maximum, takes one extra step there, cancels and clears visible.
 */
final class AnimationTask extends TimerTask {

   private Canvas canvas;

   private OptionBar animator;

   AnimationTask(OptionBar animator, Canvas canvas) {
      this.animator = animator;
      this.canvas = canvas;
   }

   public final void run() {
      switch (animator.scrollState) {
      case 0:
         if (animator.getScrollPosition() > 0) {
            animator.scrollUp();
            canvas.repaint();
         } else {
            cancel();
         }
         break;
      case 1:
         if (animator.getScrollPosition() < animator.getContentHeight()) {
            animator.scrollDown();
            canvas.repaint();
         } else {
            animator.scrollDown();
            cancel();
            animator.visible = false;
         }
         break;
      }
   }
}
