/*
 * Moves the active dot of a DotsProgressBar one step per run, bouncing between the two ends. It
 * then redraws the bar and posts the bar's ticker again after 300 ms.
 */
package unnamed;

import com.veltavia.smith.apps.BoysPhotoEditor.DotsProgressBar;

/**
 * Task used to animate the progress dots.
 */
public class DotsAnimationTask implements Runnable{
    final DotsProgressBar progressBar;

    public DotsAnimationTask(DotsProgressBar progress) {
        this.progressBar = progress;
    }

    @Override
    public void run() {
        DotsProgressBar.setActiveIndex(progressBar, DotsProgressBar.getActiveIndex(progressBar)
                + DotsProgressBar.getStep(this.progressBar));
        // Running off the left end turns the sweep around: with step -1, index 0 becomes -1, which
        // is reset to 1 with step +1.
        if (DotsProgressBar.getActiveIndex(this.progressBar) < 0) {
            DotsProgressBar.setActiveIndex(this.progressBar, 1);
            DotsProgressBar.setStep(this.progressBar, 1);
        } else if (DotsProgressBar.getActiveIndex(this.progressBar) > DotsProgressBar.getDotsCount(this.progressBar) - 1) {
            // Past the right end with five dots, index 5 becomes 3 and the step becomes -1. With
            // fewer than two dots the index stays at 0 and keeps stepping +1.
            if (DotsProgressBar.getDotsCount(this.progressBar) - 2 >= 0){
                DotsProgressBar.setActiveIndex(this.progressBar, DotsProgressBar.getDotsCount(this.progressBar) - 2);
                DotsProgressBar.setStep(this.progressBar, -1);
            }else{
                DotsProgressBar.setActiveIndex(this.progressBar, 0);
                DotsProgressBar.setStep(this.progressBar, 1);
            }
        }
        this.progressBar.invalidate();
        DotsProgressBar.getHandler(this.progressBar).postDelayed(DotsProgressBar.getTicker(this.progressBar), 300L);
    }

}
