package com.samsung.android.mas.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * The consent popup is refused (error 1) for a child: the age is worked out from the birthdate the
 * settings hand over (day, month, year, as AdsAccountInfoInitializer passes them), and one who
 * turns 13 (the default COPPA age) only tomorrow is still a child; on the birthday itself the
 * popup path goes on (no banner due: closed, not accepted).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentPopupChildTest {

    /** UserAge is process-wide: give the next test the unset age a fresh start has. */
    @After
    public void forgetTheAge() throws ReflectiveOperationException {
        for (String name : new String[] {"ageSet", "birthdateSet"}) {
            Field field = UserAge.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
    }

    private static String showPopup(FragmentActivity activity) {
        StringBuilder calls = new StringBuilder();
        MobileAdService.showConsentPopup(activity, new ConsentPopupActionListener() {
            @Override
            public void onPopupClosed(boolean accepted) {
                calls.append("closed:").append(accepted).append(';');
            }

            @Override
            public void onError(int errorCode) {
                calls.append("error:").append(errorCode).append(';');
            }
        });
        return calls.toString();
    }

    private static void setBirthdate(Calendar birth) {
        UserAge.setUserBirthdate(birth.get(Calendar.DAY_OF_MONTH), birth.get(Calendar.MONTH) + 1,
                birth.get(Calendar.YEAR));
    }

    @Test
    public void aChildByBirthdateGetsNoConsentPopup() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        Calendar thirteenTomorrow = Calendar.getInstance();
        thirteenTomorrow.add(Calendar.YEAR, -13);
        thirteenTomorrow.add(Calendar.DAY_OF_MONTH, 1);
        setBirthdate(thirteenTomorrow);
        assertEquals("error:1;", showPopup(activity));

        Calendar thirteenToday = Calendar.getInstance();
        thirteenToday.add(Calendar.YEAR, -13);
        setBirthdate(thirteenToday);
        assertEquals("closed:false;", showPopup(activity));
    }
}
