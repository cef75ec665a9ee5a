/*
 * Seeds smax_preferences and gmp_preferences with the same jwt and mid strings, then asks SmaxPref
 * and GmpPref to overwrite each through their setters. Every one of the four writes is expected to
 * fail at encryption. Both files must therefore still read back the seeded strings.
 */
package com.samsung.android.sdk.gmp.smaxdata;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.sdk.gmp.data.GmpPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A token or value that can't be encrypted (this JVM has no Android keystore) leaves the stored one in place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmaxPrefTest {

    @Test
    public void aFailedEncryptionKeepsTheStoredValues() {
        Context context = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the seeded values are in place before the setters run.
        context.getSharedPreferences("smax_preferences", Context.MODE_PRIVATE).edit()
                .putString("jwt", "stored token").putString("mid", "stored id").commit();
        context.getSharedPreferences("gmp_preferences", Context.MODE_PRIVATE).edit()
                .putString("jwt", "stored token").putString("mid", "stored id").commit();

        SmaxPref.setJwt(context, "new token");
        SmaxPref.setPrefValue(context, "mid", "new id");
        GmpPref.setJwt(context, "new token");
        GmpPref.setPrefValue(context, "mid", "new id");

        // getString defaults to null, so a removed key fails the check just as a changed one does.
        for (String file : new String[] {"smax_preferences", "gmp_preferences"}) {
            assertEquals("stored token", context.getSharedPreferences(file, Context.MODE_PRIVATE).getString("jwt", null));
            assertEquals("stored id", context.getSharedPreferences(file, Context.MODE_PRIVATE).getString("mid", null));
        }
    }
}
