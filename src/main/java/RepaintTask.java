import java.util.TimerTask;

/**
 * Only asks the canvas to repaint. MIDP does the painting later on its UI thread.
 */
final class RepaintTask extends TimerTask {

    private MarriageCanvas canvas;

    public RepaintTask(MarriageCanvas canvas) {

        this.canvas = canvas;
    }

    public final void run() {

        canvas.repaint();
    }
}
