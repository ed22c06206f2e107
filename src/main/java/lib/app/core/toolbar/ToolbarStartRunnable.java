package lib.app.core.toolbar;

import toolbar.ToolbarController;

/** Starts the notification toolbar (run a few seconds after the app starts). */
public class ToolbarStartRunnable implements Runnable {
    public final ToolbarController controller;

    public ToolbarStartRunnable(ToolbarController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.startToolbarIfEnabled();
    }
}
