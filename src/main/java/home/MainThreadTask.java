package home;

import scroller.GoToTopHelper;

/**
 * Kind 3: hides the go-to-top button once the list has rested.
 */
public class MainThreadTask implements Runnable {
    private final GoToTopHelper helper;

    public MainThreadTask(int kind, GoToTopHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.hide();
    }
}
