/*
 * Builds a SwipeToLoadLayout with a content view, a header and a footer, and turns load-more off.
 * It lays the layout out at 400 by 800 and feeds it a drag that goes down and then back up past
 * its start. Afterwards the load-more listener's counter and isLoadingMore must both show nothing
 * happened. The touch helper dispatches synthetic events straight into dispatchTouchEvent, so no
 * parent takes part.
 */
package com.samsung.refreshtoload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The coupon list turns load-more off on its last page; a pull must then load nothing more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeToLoadLayoutTest {

    /**
     * Every event uses x 100 and the current uptime as both its down time and its event time. The
     * event is recycled after dispatch because MotionEvent.obtain hands out pooled objects.
     */
    private static void touch(SwipeToLoadLayout layout, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100f, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullDownThenUpDoesNotLoadMoreWhenLoadMoreIsOff() {
        Context context = ApplicationProvider.getApplicationContext();
        SwipeToLoadLayout layout = new SwipeToLoadLayout(context, null);
        View header = new View(context);
        View footer = new View(context);
        layout.addView(new View(context));
        layout.addView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        layout.addView(footer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        // The header and footer are already children and are named here as the refresh header and
        // the load-more footer.
        layout.setRefreshHeaderView(header);
        layout.setLoadMoreFooterView(footer);
        final int[] loads = {0};
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        // Load-more is switched off after the listener is set, so a listener exists but must never
        // be reached.
        layout.setLoadMoreEnabled(false);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);

        // From y 300 the finger moves down 40 to 340, then up 240 to 100. That is a net upward
        // move of 200 after a short downward one, ending with the release at 100.
        touch(layout, MotionEvent.ACTION_DOWN, 300f);
        touch(layout, MotionEvent.ACTION_MOVE, 340f);
        touch(layout, MotionEvent.ACTION_MOVE, 100f);
        touch(layout, MotionEvent.ACTION_UP, 100f);

        assertEquals(0, loads[0]);
        assertFalse(layout.isLoadingMore());
    }
}
