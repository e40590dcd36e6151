package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

/**
 * Timer tick for the animator. Mode 0 steps back to position 0. Mode 1 steps forward to the
 * maximum, takes one extra step there, cancels and clears running.
 */
final class AnimationTask extends TimerTask {

   private Canvas canvas;

   private Animator animator;

   AnimationTask(Animator animator, Canvas canvas) {
      this.animator = animator;
      this.canvas = canvas;
   }

   public final void run() {
      switch (animator.mode) {
      case 0:
         if (animator.getPosition() > 0) {
            animator.stepBack();
            canvas.repaint();
         } else {
            cancel();
         }
         break;
      case 1:
         if (animator.getPosition() < animator.getMaxPosition()) {
            animator.stepForward();
            canvas.repaint();
         } else {
            animator.stepForward();
            cancel();
            animator.running = false;
         }
         break;
      }
   }
}
