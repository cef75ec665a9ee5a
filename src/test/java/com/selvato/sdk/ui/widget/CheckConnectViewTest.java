package com.selvato.sdk.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A row taken off the window and put back (a recycled list, a tab switch) still switches its
 * controls: the child views dropped on detach are found again on attach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckConnectViewTest {

    @Test
    public void aReattachedRowStillShowsItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        CheckConnectView row = new CheckConnectView(activity);
        container.addView(row);
        container.removeView(row);
        container.addView(row);

        row.setState(CheckConnectView.LoadState.loading);
        assertEquals(View.VISIBLE, row.switchProgress.getVisibility());
        assertEquals(View.GONE, row.openButton.getVisibility());
    }
}
