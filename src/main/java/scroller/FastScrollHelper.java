/*
 * Tracks a RecyclerView's vertical scroll as a progress from 0 to 1 and lets a drag on the thumb
 * scroll the list to the matching place. The constructor reads the thumb's size and drawable and
 * registers the helper as the list's scroll listener, so onScrolled keeps scrollProgress current.
 * onTouchEvent acts only while enabled is true, and it hit-tests against thumbBounds, which this
 * class never changes itself.
 */
package scroller;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.gamehome.R;

/**
 * The fast-scroll thumb a list draws at its side: it follows the list's scroll position, and
 * dragging it scrolls the list to the same place.
 */
public class FastScrollHelper extends RecyclerView.OnScrollListener {
    public boolean enabled;
    public final RecyclerView recyclerView;
    public final boolean thumbOnLeft;
    public final int thumbWidth;
    public final int thumbHeight;
    public float scrollProgress;
    public final Rect thumbBounds = new Rect();
    public final Drawable thumbDrawable;
    private boolean dragging;

    public FastScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // In a right-to-left layout the thumb goes on the left side.
        thumbOnLeft = recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        thumbWidth = ResourceUtil.getDimension(recyclerView, R.dimen.basic_fastscroll_thumb_width);
        thumbHeight = ResourceUtil.getDimension(recyclerView, R.dimen.basic_fastscroll_thumb_height);
        // mutate() gives this helper its own drawable state, so changes to it do not reach other
        // users of the same resource.
        thumbDrawable = ResourceUtil.getDrawable(recyclerView, R.drawable.fastscroll_thumb_mtrl_alpha).mutate();
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        // A range of zero or less means the content fits the list, so progress stays 0 rather than
        // dividing by zero. Example: range 4000 and offset 1000 give 0.25.
        scrollProgress = range <= 0 ? 0f : Math.min(1f, (float) recyclerView.computeVerticalScrollOffset() / range);
    }

    /** A press on the thumb starts a drag; while dragging, the list scrolls with the finger. */
    public boolean onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Clearing dragging here means a drag cannot carry over into a later enable.
        if (!enabled) {
            dragging = false;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = thumbBounds.contains((int) event.getX(), (int) event.getY());
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float track = recyclerView.getHeight() - thumbHeight;
                    // Centres the thumb on the finger. Example: height 1000 and thumb 100 give a
                    // track of 900, so y 500 gives (500-50)/900 = 0.5.
                    float progress = track <= 0 ? 0f : Math.max(0f, Math.min(1f, (event.getY() - thumbHeight / 2f) / track));
                    int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                    // Scrolls by the difference between the target offset and the current offset,
                    // which moves the list to an absolute position.
                    recyclerView.scrollBy(0, (int) (progress * range) - recyclerView.computeVerticalScrollOffset());
                    recyclerView.invalidate();
                }
                return dragging;
            // Up, cancel or any other action ends the drag, and the result still reports whether a
            // drag was in progress.
            default:
                boolean handled = dragging;
                dragging = false;
                return handled;
        }
    }
}
