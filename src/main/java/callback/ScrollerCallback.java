package callback;

import androidx.recyclerview.widget.RecyclerView;

import scroller.GoToTopHelper;

/**
 * Kind 6: the go-to-top button's action, scrolling its list back to the top.
 */
public class ScrollerCallback implements Runnable {
    private final GoToTopHelper helper;

    public ScrollerCallback(int kind, GoToTopHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        RecyclerView list = (RecyclerView) helper.hostView;
        list.stopScroll();
        list.smoothScrollToPosition(0);
    }
}
