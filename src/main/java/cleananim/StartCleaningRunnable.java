package cleananim;

import com.alsato.security.junkclean.ui.view.JunkCleaningView;

/**
 * Starts the cleaning picture once it is laid out.
 */
public final class StartCleaningRunnable implements Runnable {
    public final JunkCleaningView view;

    public StartCleaningRunnable(JunkCleaningView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.rotateView.isRotating = true;
        view.rotateView.invalidate();
        view.cleaningAnimator.start();
    }
}
