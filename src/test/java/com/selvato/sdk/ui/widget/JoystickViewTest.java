package com.selvato.sdk.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.view.View;

import com.selvato.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A stick with a base image that is measured again at another size (rotation, a second layout
 * pass) rests in the middle of the new base and travels as far as the new base allows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JoystickViewTest {

    private static int exactly(int px) {
        return View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void aRemeasuredStickCentresOnTheNewSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.joystickBg, "@mipmap/rocker_l_big")
                .addAttribute(R.attr.joystickSrcNor, "@mipmap/key_ls")
                .addAttribute(R.attr.joystickSrcNorTop, "@mipmap/key_ls_light")
                .build();
        JoystickView stick = new JoystickView(activity, attrs);
        stick.measure(exactly(200), exactly(200));
        stick.measure(exactly(300), exactly(300));

        assertEquals((300 - stick.thumbWidth) / 2, stick.centerPoint.x);
        assertEquals((300 - stick.thumbHeight) / 2, stick.centerPoint.y);
        assertEquals((300 - stick.thumbWidth) / 2f, stick.maxDistance, 0f);
    }
}
